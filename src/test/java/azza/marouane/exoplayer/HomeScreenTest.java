/*
 * Checks Main2Activity on app.json: once the data loads, the progress bar is hidden and the two
 * grids hold one and two channels; the game button and share button send their intents, and a
 * stored count of twenty launches brings a rate dialog that opens the store page.
 */
package azza.marouane.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * Both the share text and the rate dialog's link are expected to be this page.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.example.player";

    @Test
    public void gridsFillFromTheDatabaseAndButtonsSendTheirIntents() {
        Main2Activity activity = App.start(Main2Activity.class, "app.json", null);
        // INVISIBLE, not GONE, once the data has arrived.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pb).getVisibility());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycleview)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycleview2)).getAdapter().getItemCount());

        activity.findViewById(R.id.bouzebal).performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, game.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game", game.getDataString());

        activity.findViewById(R.id.fab).performClick();
        // The started intent is a chooser; the send intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ratePromptAtTwentyLaunchesOpensTheStorePage() {
        App.setLaunches(20);
        Main2Activity activity = App.start(Main2Activity.class, "app.json", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rate).performClick();
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        // The start itself adds a launch: 20 stored becomes 21.
        assertEquals(21, App.launches());
    }
}
