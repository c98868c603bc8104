/*
 * Click handler for the update dialog: it opens the stored address in whatever app handles
 * ACTION_VIEW.
 */
package appupdate;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dalnotro.recoverdeletedata.Splash_Exit.activities.S_SplashScreen;

// Opens the store page of the app's new version.
public class UpdateClickListener implements View.OnClickListener {
    public final S_SplashScreen splashScreen;
    public final String url;

    public UpdateClickListener(S_SplashScreen splashScreen, String url) {
        this.splashScreen = splashScreen;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // The url is parsed only at click time. If no app can handle the intent, startActivity
        // throws ActivityNotFoundException.
        splashScreen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
