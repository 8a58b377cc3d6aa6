/*
 * Plays a link in a full-screen VideoView: onCreate finds the view and then calls readUrl, which
 * by default passes the "url" extra to play; subclasses override readUrl to fetch the link
 * elsewhere.
 */
package azza.marouane.exoplayer;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays a TV channel's live stream, given as the extra "url", full screen.
 */
public class TvActivity extends AppCompatActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv);
        videoView = findViewById(R.id.videoView);
        // Must come after findViewById, since play uses videoView.
        readUrl();
    }

    protected void readUrl() {
        play(getIntent().getStringExtra("url"));
    }

    protected void play(String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
