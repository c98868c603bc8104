/*
 * Click handler that makes the exit screen reload its app lists.
 */
package listeners;

import android.view.View;

import dalnotro.recoverdeletedata.Splash_Exit.activities.S_ExitActivity;

// Loads the exit screen's app lists again.
public class ReloadClickListener implements View.OnClickListener {
    public final S_ExitActivity activity;

    public ReloadClickListener(S_ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadApps();
    }
}
