/*
 * Helpers shared by the screen tests: start points the database at a file under
 * src/test/resources, builds the activity through its full start-up, then idles the main looper so
 * that posted database reads reach their listeners before it returns.
 */
package azza.marouane.exoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts a screen on a database file of src/test/resources and lets the main looper run. */
final class App {

    static <T extends Activity> T start(Class<T> screen, String database, Intent intent) {
        System.setProperty("firebase.database", "src/test/resources/" + database);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void setLaunches(int count) {
        RuntimeEnvironment.getApplication().getSharedPreferences("RateDialog", Context.MODE_PRIVATE)
                .edit().putInt("numlance", count).commit();
    }

    static int launches() {
        // -1 means the count was never stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("RateDialog", Context.MODE_PRIVATE)
                .getInt("numlance", -1);
    }
}
