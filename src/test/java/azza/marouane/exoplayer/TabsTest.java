/*
 * Drives the TELEVISION and RADIO pages of Main3Activity: it finds each page by its fragment, taps
 * channels through their view holders and checks which player each tap starts, then starts that
 * player with the tap's intent and checks the link the video view or media player got and that
 * playback began. update.json is used only for the ad without an image.
 */
package azza.marouane.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** The TELEVISION and RADIO tabs of the main screen, and the players that their channels open. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Looks the page up by fragment class rather than pager position, so the RADIO page is reached
     * without switching tabs; an AssertionError names the class if no such fragment is attached.
     */
    private static View page(Main3Activity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** Taps the channel at position of a grid and returns the intent that the tap started. */
    private static Intent tap(Main3Activity activity, View page, int grid, int position) {
        RecyclerView recycler = page.findViewById(grid);
        // The holder is null for an item not laid out, so position must be one the grid has drawn.
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String opened(Intent intent) {
        // Fully qualified, to compare with getName() of the expected player.
        return intent.getComponent().getClassName();
    }

    @Test
    public void televisionTabFillsItsGridsWithTvChannels() {
        Main3Activity activity = App.start(Main3Activity.class, "app.json", null);
        View page = page(activity, TeleFragment.class);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.pb).getVisibility());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recycleview)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recycleview2)).getAdapter().getItemCount());
        // app.json gives two and one channels; only the second channel of the first grid opens
        // TelemarocActivity, which gets its link from the database.
        assertEquals(TvActivity.class.getName(), opened(tap(activity, page, R.id.recycleview, 0)));
        assertEquals(TelemarocActivity.class.getName(), opened(tap(activity, page, R.id.recycleview, 1)));
        assertEquals(TvActivity.class.getName(), opened(tap(activity, page, R.id.recycleview2, 0)));
    }

    @Test
    public void radioTabFillsItsGridsWithStations() {
        Main3Activity activity = App.start(Main3Activity.class, "app.json", null);
        View page = page(activity, RadioFragment.class);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.pb).getVisibility());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recycleview)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.recycleview2)).getAdapter().getItemCount());
        // Radio grids hold one and two stations; each tap checked opens RadioActivity.
        assertEquals(RadioActivity.class.getName(), opened(tap(activity, page, R.id.recycleview, 0)));
        assertEquals(RadioActivity.class.getName(), opened(tap(activity, page, R.id.recycleview2, 1)));
    }

    @Test
    public void imageAdOpensItsLinkOnlyWhenItHasAnImage() {
        Main3Activity activity = App.start(Main3Activity.class, "app.json", null);
        page(activity, TeleFragment.class).findViewById(R.id.ad).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // In app.json the ad has an image, and a tap opens its link in a VIEW intent.
        assertEquals("http://localhost/ad", opened.getDataString());

        Main3Activity withoutImage = App.start(Main3Activity.class, "update.json", null);
        page(withoutImage, TeleFragment.class).findViewById(R.id.ad).performClick();
        // update.json's ad has no image, so its tap starts nothing.
        assertNull(shadowOf(withoutImage).getNextStartedActivity());
    }

    @Test
    public void tvChannelPlaysItsUrl() {
        Main3Activity activity = App.start(Main3Activity.class, "app.json", null);
        Intent intent = tap(activity, page(activity, TeleFragment.class), R.id.recycleview, 0);
        assertEquals("http://localhost/tv1.m3u8", intent.getStringExtra("url"));
        // The tap's intent starts the player, so its "url" extra reaches readUrl unchanged.
        TvActivity player = App.start(TvActivity.class, "app.json", intent);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals("http://localhost/tv1.m3u8", video.getVideoURIString());
        // START is the state the shadow records after VideoView.start().
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void telemarocPlaysTheDatabaseUrl() {
        Main3Activity activity = App.start(Main3Activity.class, "app.json", null);
        Intent intent = tap(activity, page(activity, TeleFragment.class), R.id.recycleview, 1);
        // The tap's intent is passed, but the link played is app.json's "telemaroc" node, not an
        // extra.
        TelemarocActivity player = App.start(TelemarocActivity.class, "app.json", intent);
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals("http://localhost/telemaroc.m3u8", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void radioStationPlaysItsUrl() {
        Main3Activity activity = App.start(Main3Activity.class, "app.json", null);
        Intent intent = tap(activity, page(activity, RadioFragment.class), R.id.recycleview2, 0);
        assertEquals("http://localhost/r2.mp3", intent.getStringExtra("url"));
        assertEquals("http://localhost/r2.png", intent.getStringExtra("image"));
        DataSource stream = DataSource.toDataSource("http://localhost/r2.mp3");
        // Registers the stream, 1000 ms long and ready after a 0 ms delay, with Robolectric's
        // media player so App.start's idle lets prepareAsync finish and onPrepared start playback.
        ShadowMediaPlayer.addMediaInfo(stream, new ShadowMediaPlayer.MediaInfo(1000, 0));
        RadioActivity player = App.start(RadioActivity.class, "app.json", intent);
        // mediaPlayer is read straight from the package-visible field.
        assertEquals(stream, shadowOf(player.mediaPlayer).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player.mediaPlayer).getState());
    }
}
