/*
 * Plays a radio stream with its logo: Glide loads the "image" extra into the logo view, showing a
 * placeholder until it arrives, while a MediaPlayer prepares the "url" extra in the background and
 * starts itself from the prepared callback. The player is created in onCreate and released in
 * onDestroy.
 */
package azza.marouane.exoplayer;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.IOException;

/**
 * Plays a radio station's stream, the extra "url", and shows its logo, the extra "image".
 */
public class RadioActivity extends AppCompatActivity {
    /**
     * Package-visible; TabsTest reads its data source and state.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio);
        ImageView logo = findViewById(R.id.logo);
        Glide.with(this).load(getIntent().getStringExtra("image")).placeholder(R.drawable.tvicon).into(logo);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            mediaPlayer.setDataSource(getIntent().getStringExtra("url"));
            // Returns before the stream is ready, so start waits for onPrepared above.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("RadioActivity", "can't play " + getIntent().getStringExtra("url"), e);
        }
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }
}
