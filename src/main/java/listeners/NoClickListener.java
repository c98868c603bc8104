/*
 * Click handler for the exit dialog's "no".
 */
package listeners;

import android.view.View;

import dalnotro.recoverdeletedata.Splash_Exit.activities.S_ExitActivity;

// Goes back to the start screen, which stays open without RESULT_OK.
public class NoClickListener implements View.OnClickListener {
    public final S_ExitActivity activity;

    public NoClickListener(S_ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish runs without setResult, so the caller receives the default RESULT_CANCELED.
        activity.finish();
    }
}
