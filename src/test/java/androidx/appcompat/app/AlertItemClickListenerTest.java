/*
 * Checks that the item-click listener built from AlertParams passes a tap to the params' click
 * listener, with the dialog and the tapped position. It also checks that the dialog is then
 * dismissed, except in single-choice mode. The same listener and dialog serve both taps, so the
 * single-choice flag is switched on between them.
 */
package androidx.appcompat.app;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertItemClickListenerTest {
    @Test
    public void callsListenerAndDismissesUnlessSingleChoice() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("t").create();
        int[] clicked = {-1};
        AlertController.AlertParams params = new AlertController.AlertParams(activity);
        // Stores -2 instead of the position if the listener is handed any dialog other than the
        // one under test.
        params.mOnClickListener = (d, which) -> clicked[0] = d == dialog ? which : -2;
        AlertItemClickListener listener = new AlertItemClickListener(params, dialog.mAlert);
        dialog.show();
        listener.onItemClick(null, null, 2, 2);
        assertEquals(2, clicked[0]);
        assertFalse(dialog.isShowing());
        params.mIsSingleChoice = true;
        dialog.show();
        listener.onItemClick(null, null, 3, 3);
        assertEquals(3, clicked[0]);
        assertTrue(dialog.isShowing());
    }
}
