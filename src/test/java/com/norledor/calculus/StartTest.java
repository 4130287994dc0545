/*
 * Checks how the app starts and routes between screens. launch finds the screen among this
 * package's MAIN/LAUNCHER entries resolved by the package manager and builds it with that Intent,
 * throwing AssertionError when no entry matches. Other test classes reuse launch. The tests check
 * that the entry labelled with the app name is Start, and that each of four Start buttons starts
 * its screen, which must then build.
 */
package com.norledor.calculus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Starts a screen as the host does: from its MAIN/LAUNCHER entry in the manifest, resolved by
     * the package manager.
     */
    static <T extends Activity> T launch(Class<T> screen) {
        // setPackage limits the query to this app's own entries.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.norledor.calculus");
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            // Compares fully qualified class names, so screen must be the exact activity class.
            if (entry.activityInfo.name.equals(screen.getName())) {
                // An explicit component gives the screen the same Intent the launcher would send.
                launcher.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
                return Robolectric.buildActivity(screen, launcher).setup().get();
            }
        }
        throw new AssertionError("no launcher entry for " + screen.getName());
    }

    /** The README's start command: the launcher entry that bears the app's name starts Start. */
    @Test
    public void appStartsFromItsLauncherEntry() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.norledor.calculus");
        String app = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        String named = null;
        for (ResolveInfo entry : pm.queryIntentActivities(launcher, 0)) {
            // loadLabel returns a CharSequence, hence contentEquals; if several entries share the
            // label, the last one wins.
            if (app.contentEquals(entry.loadLabel(pm))) named = entry.activityInfo.name;
        }
        assertEquals(Start.class.getName(), named);
        Start start = launch(Start.class);
        assertEquals("Function Plotter", ((Button) start.findViewById(R.id.fp)).getText().toString());
    }

    @Test
    public void eachButtonStartsItsScreen() {
        Start start = launch(Start.class);
        // Each route pairs a Start button with the screen it must start.
        Object[][] routes = {{R.id.fp, Graph.class}, {R.id.di, definite.class},
                {R.id.bc, Baseconversion.class}, {R.id.pf, Primefactorization.class}};
        for (Object[] route : routes) {
            ((Button) start.findViewById((Integer) route[0])).performClick();
            // Taking the Intent off the queue leaves each iteration seeing only its own click.
            Intent started = shadowOf(start).getNextStartedActivity();
            assertEquals(((Class<?>) route[1]).getName(), started.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(((Class<?>) route[1]).asSubclass(Activity.class), started)
                    .setup().get();
            // setup runs the screen through create, start and resume; a decor view shows it got a
            // window.
            assertNotNull(screen.getWindow().getDecorView());
        }
    }
}
