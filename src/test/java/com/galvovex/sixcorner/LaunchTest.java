/*
 * Finds the activity the manifest's launcher intent names, checks it is SplashActivity, and starts
 * it with that intent. After the posted work runs, the splash root layout is expected to hold one
 * child. The back key should be consumed without starting anything. Three more seconds of looper
 * time should then start MainActivity and finish the splash.
 */
package com.galvovex.sixcorner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.adsmogo.unity.demo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app as a launcher does: the activity that the manifest's launcher intent names. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsSplashThenStartsMain() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        assertEquals("com.galvovex.sixcorner", pkg);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // getLaunchIntentForPackage gives null when no launcher activity is declared, and then
        // this line throws NullPointerException.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals("com.adsmogo.unity.demo.SplashActivity", launcher.getName());

        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(1, ((ViewGroup) content.getChildAt(0)).getChildCount());
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // idleFor moves the clock forward and runs tasks that fall due on the way. A 3000 ms
        // postDelayed, like the one AdsMogoSplash uses for onSplashClose, runs within this step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
