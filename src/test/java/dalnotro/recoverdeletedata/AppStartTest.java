/*
 * Checks the Application class and that it started the push SDK before any screen exists. It then
 * launches the screen named by the package manager's launch intent, waits for that splash to start
 * the next screen, and launches that one in turn. Finally it checks that the second screen is
 * S_SplashActivity and that the splash is finishing.
 */
package dalnotro.recoverdeletedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import push.PushSdk;

import dalnotro.recoverdeletedata.Splash_Exit.S_MyApp;
import dalnotro.recoverdeletedata.Splash_Exit.activities.S_SplashActivity;
import dalnotro.recoverdeletedata.Splash_Exit.activities.S_SplashScreen;

/**
 * Starts the app the way Android does, from its manifest: the Application, then the launcher
 * activity, then each screen that one starts. It prints every screen it reaches, so it is also the
 * README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startReachesTheStartScreenThroughTheSplash() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + application.getClass().getName());
        assertTrue(application instanceof S_MyApp);
        assertNotNull("the push SDK was not started", PushSdk.instance);

        // Comes from the manifest's launcher entry, so the test follows whichever screen the
        // manifest names.
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity splash = start(intent);
        assertTrue(splash instanceof S_SplashScreen);

        // The settings request fails (its address is not readable here), and the splash goes on.
        Intent next = awaitNextActivity(splash);
        assertNotNull("the splash screen started nothing", next);
        Activity startScreen = start(next);
        assertEquals(S_SplashActivity.class, startScreen.getClass());
        assertTrue(splash.isFinishing());
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named in the intent's component; a class that is not an Activity fails
        // here with ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed on so the screen can read it as it would on a real launch.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen: " + type.getSimpleName());
        return activity;
    }

    // Runs the main looper (and real time, for Volley's threads) until the activity starts another.
    public static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        // Allows up to 200 rounds of 250 ms looper time, about 50 s simulated, plus at least 4 s
        // of real sleep, before returning null.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Real sleep gives background threads time to post their results back to the main
            // looper.
            Thread.sleep(20);
        }
        return null;
    }
}
