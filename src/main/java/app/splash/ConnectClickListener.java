/*
 * Handles the connect button on the splash screen. When the activity reports a network, it moves
 * on through ConnectActions, taking the network-checked path if needInternet is set. Otherwise it
 * opens the system settings screen so the user can connect.
 */
package app.splash;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public class ConnectClickListener implements View.OnClickListener {
    public final ConnectActions actions;
    public final SplashActivity splashActivity;

    public ConnectClickListener(SplashActivity splashActivity, ConnectActions actions) {
        this.splashActivity = splashActivity;
        this.actions = actions;
    }

    @Override
    public void onClick(View view) {
        if (this.splashActivity.internetReady) {
            if (SplashActivity.needInternet) {
                this.actions.proceedAfterNetworkCheck();
            } else {
                this.actions.proceed();
            }
        } else {
            this.splashActivity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        }
    }
}
