/*
 * Click handler for the exit dialog's "yes".
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import dalnotro.recoverdeletedata.Splash_Exit.activities.S_ExitActivity;
import dalnotro.recoverdeletedata.Splash_Exit.activities.S_ThankyouActivity;

// Leaves the app: the thank-you screen opens, and RESULT_OK finishes the start screen too.
public class YesClickListener implements View.OnClickListener {
    public final S_ExitActivity activity;

    public YesClickListener(S_ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, S_ThankyouActivity.class));
        // The result must be set before finish for it to reach the calling screen.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
