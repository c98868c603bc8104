/*
 * Runnable that checks the network once a second through the activity and reposts itself on the
 * activity's handler until it is removed.
 */
package app.splash;

import android.app.Dialog;
import android.widget.TextView;

public class NetworkPoller implements Runnable{
    public final TextView statusText;
    public final Dialog dialog;
    public final SplashActivity splashActivity;

    public NetworkPoller(SplashActivity splashActivity, TextView statusText, Dialog dialog) {
        this.splashActivity = splashActivity;
        this.statusText = statusText;
        this.dialog = dialog;

    }

    @Override
    public void run() {
        if (this.splashActivity.isNetworkAvailable()) {
            this.splashActivity.internetReady = true;
            this.statusText.setText("Retry Again");
        } else if (SplashActivity.needInternet) {
            this.dialog.show();
            this.splashActivity.internetReady = false;
            this.statusText.setText("Please Connect To Internet");
        }
        this.splashActivity.handler.postDelayed(this, 1000L);
    }
}
