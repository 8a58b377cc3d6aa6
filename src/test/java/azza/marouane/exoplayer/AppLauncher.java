/*
 * Runs the launch path without asserting: it builds Main3Activity from a launcher intent, idles
 * the main looper so the database listeners fire, then prints each tab, marking the selected one,
 * and for both grids of the shown page the channel count and the screen and extras that each tap
 * starts.
 */
package azza.marouane.exoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host (not a test): starts Main3Activity as the launcher
 * does, on the database that -Dfirebase.database names, and prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Main3Activity activity = Robolectric.buildActivity(Main3Activity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.mainTabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + tabs.getTabAt(i).getText() + (tabs.getTabAt(i).isSelected() ? " (shown)" : ""));
        }
        ViewPager pager = activity.findViewById(R.id.main_tabs_pager);
        View page = pager.getChildAt(pager.getCurrentItem());
        for (int id : new int[] {R.id.recycleview, R.id.recycleview2}) {
            RecyclerView grid = page.findViewById(id);
            System.out.println("grid of " + grid.getAdapter().getItemCount() + " channels; a tap on each opens:");
            // Only laid-out item views are children, so a grid taller than the screen prints fewer
            // taps than its count.
            for (int i = 0; i < grid.getChildCount(); i++) {
                grid.getChildAt(i).performClick();
                // Each click queues one started intent and this takes it off, keeping each printed
                // line with its tap.
                Intent started = shadowOf(activity).getNextStartedActivity();
                System.out.println("  " + started.getComponent().getShortClassName() + " " + started.getExtras());
            }
        }
    }
}
