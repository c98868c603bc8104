/*
 * Robolectric tests for S_ThankyouActivity: its picture, the ad banner hidden when the ad stub
 * answers no fill, and the Exit, Cancel and Rate buttons. JUnit creates a new instance per test
 * method, so each test gets a freshly set-up activity from the field.
 */
package dalnotro.recoverdeletedata.Splash_Exit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalnotro.recoverdeletedata.R;

@RunWith(RobolectricTestRunner.class)
public class ThankyouActivityTest {
    private final S_ThankyouActivity activity = Robolectric.buildActivity(S_ThankyouActivity.class).setup().get();

    @Test
    public void showsThePicture() throws Exception {
        ImageView victory = activity.findViewById(R.id.iv_victory);
        // Glide decodes on its own threads and hands the drawable to the main looper.
        for (int i = 0; i < 200 && victory.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(victory.getDrawable());
    }

    @Test
    public void noFillHidesTheAdBanner() {
        // AdNetwork posts its no-fill answer to the main looper, so it is drained before the
        // banner is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_adbanner).getVisibility());
    }

    @Test
    public void exitFinishes() {
        activity.findViewById(R.id.exit_dialog_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelReturnsToTheStartScreen() {
        // Cancel goes back to S_SplashActivity and finishes.
        activity.findViewById(R.id.exit_dialog_cancel).performClick();
        assertEquals(S_SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStorePage() {
        activity.findViewById(R.id.exit_rate).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()), intent.getData());
    }
}
