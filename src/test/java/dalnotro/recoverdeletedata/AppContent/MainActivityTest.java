/*
 * Clicks each of MainActivity's four entries in turn and checks that each starts its matching
 * screen: video, audio, app backup and deleted contacts. The two arrays are paired by index, so a
 * new entry needs its button id and screen class at the same position.
 */
package dalnotro.recoverdeletedata.AppContent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalnotro.recoverdeletedata.AppContent.appbackuprestore.BackupActivity;
import dalnotro.recoverdeletedata.AppContent.audio.AudioMainActivity;
import dalnotro.recoverdeletedata.AppContent.contact.DeletedContactsActivity;
import dalnotro.recoverdeletedata.AppContent.video.VideoMainActivity;
import dalnotro.recoverdeletedata.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theFourButtonsOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.li_video, R.id.li_audio, R.id.li_application, R.id.li_contact};
        Class<?>[] screens = {VideoMainActivity.class, AudioMainActivity.class, BackupActivity.class, DeletedContactsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent from the queue, so each pass sees only the
            // intent its own click started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
