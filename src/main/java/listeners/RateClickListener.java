/*
 * Click handler that sends the user to this app's own store page.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.splash.AppHelper;
import dalnotro.recoverdeletedata.Splash_Exit.activities.S_ExitActivity;

// Opens this app's store page.
public class RateClickListener implements View.OnClickListener {
    public final S_ExitActivity activity;

    public RateClickListener(S_ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // If no app can handle the intent, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.getStoreUrl(activity.getPackageName()))));
    }
}
