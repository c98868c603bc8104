/*
 * Click handler for the new-app dialog: it sends the splash screen into its package lookup.
 */
package appupdate;

import android.view.View;

import dalnotro.recoverdeletedata.Splash_Exit.activities.S_SplashScreen;

// Asks the server for the new app's address and opens it.
public class InstallClickListener implements View.OnClickListener {
    public final S_SplashScreen splashScreen;

    public InstallClickListener(S_SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onClick(View view) {
        // The splash screen is both the receiver of the call and its argument.
        splashScreen.fetchPackageName(splashScreen);
    }
}
