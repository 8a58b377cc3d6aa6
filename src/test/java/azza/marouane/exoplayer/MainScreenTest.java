/*
 * Checks Main3Activity on three database files: app.json with full data, empty.json without the
 * app's info, and update.json, which asks for an update. The tests cover the toolbar and tabs,
 * back from the RADIO tab with an interstitial, the launch count in the "RateDialog" preferences
 * with the rate or update dialog it brings, the share and rate buttons, and the medium-rectangle
 * ad's flag.
 */
package azza.marouane.exoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startsWithToolbarAsActionBarAndTwoTabs() {
        Main3Activity activity = App.start(Main3Activity.class, "app.json", null);
        // Setting the title on the action bar and reading it from the toolbar shows the toolbar
        // was made the action bar.
        activity.getSupportActionBar().setTitle("title");
        assertEquals("title", ((Toolbar) activity.findViewById(R.id.main_app_bar)).getTitle());
        TabLayout tabs = activity.findViewById(R.id.mainTabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("TELEVISION", tabs.getTabAt(0).getText());
        assertEquals("RADIO", tabs.getTabAt(1).getText());
    }

    @Test
    public void backOnRadioShowsTelevisionAndAnInterstitialThenLeaves() {
        Main3Activity activity = App.start(Main3Activity.class, "app.json", null);
        ViewPager pager = activity.findViewById(R.id.main_tabs_pager);
        pager.setCurrentItem(1);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        // The first back moves to TELEVISION instead of leaving; InterstitialAd.show() logs a line
        // starting "show" under its tag, which is how the ad is seen to be shown.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(log -> log.msg.startsWith("show")));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // The second back, now on TELEVISION, finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratePromptShowsAtTwentyLaunchesAndExitResetsTheCount() {
        App.setLaunches(19);
        // Finding 19, this start stores 20 and shows no dialog; the next start finds 20 and brings
        // the rate dialog.
        App.start(Main3Activity.class, "app.json", null);
        assertEquals(20, App.launches());
        assertNull(ShadowDialog.getLatestDialog());

        Main3Activity activity = App.start(Main3Activity.class, "app.json", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rate).performClick();
        assertEquals("http://localhost/app", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.exit).performClick();
        // Exit after the rate prompt resets the count to 0, whereas exit on the update prompt
        // leaves 5 raised to 6.
        assertEquals(0, App.launches());
    }

    @Test
    public void rateButtonsOpenNothingWithoutTheAppInfo() {
        App.setLaunches(20);
        Main3Activity activity = App.start(Main3Activity.class, "empty.json", null);
        assertEquals(View.GONE, activity.findViewById(R.id.startAppMrec).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.rate).performClick();
        activity.findViewById(R.id.fab_rate).performClick();
        // Without app info neither the dialog's rate button nor fab_rate starts anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void updatePromptShowsWhenTheDatabaseSaysSo() {
        App.setLaunches(5);
        // At 5 launches, away from the 20 that brings the rate prompt, the dialog shown is the
        // update prompt, reusing the dialog's views with other text.
        Main3Activity activity = App.start(Main3Activity.class, "update.json", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("تحديث جديد", ((TextView) dialog.findViewById(R.id.Tv)).getText().toString());
        Button update = dialog.findViewById(R.id.rate);
        assertEquals("تحديث", update.getText().toString());
        update.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://localhost/update", opened.getDataString());
        dialog.findViewById(R.id.exit).performClick();
        assertEquals(6, App.launches());
    }

    @Test
    public void noUpdatePromptAfterTheScreenIsDestroyed() {
        System.setProperty("firebase.database", "src/test/resources/update.json");
        // Built without App.start, the screen is destroyed before the looper runs the posted
        // database read, so the update dialog must not appear once that read arrives.
        Robolectric.buildActivity(Main3Activity.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareOffersTheLinkAndRateOpensIt() {
        Main3Activity activity = App.start(Main3Activity.class, "app.json", null);
        activity.findViewById(R.id.fab_share).performClick();
        // The fab starts a chooser wrapping the send intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://localhost/app", share.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.fab_rate).performClick();
        assertEquals("http://localhost/app", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void startAppRectangleShowsOnlyWhenTheFlagIsSet() {
        Main3Activity shown = App.start(Main3Activity.class, "app.json", null);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.startAppMrec).getVisibility());
        // Each start reads its own file since App.start sets the property first; app.json's flag
        // shows the rectangle, update.json leaves it GONE.
        Main3Activity hidden = App.start(Main3Activity.class, "update.json", null);
        assertEquals(View.GONE, hidden.findViewById(R.id.startAppMrec).getVisibility());
    }
}
