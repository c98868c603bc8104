/*
 * Runs the same once-a-second network poll as NetworkPoller, but reads the dialog and status text
 * from its SettingsResponseListener. It shows the dialog whenever the device is offline, whatever
 * needInternet holds.
 */
package app.splash;

public class RetryPoller implements Runnable{
    public final SettingsResponseListener owner;

    public RetryPoller(SettingsResponseListener owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.splashActivity.isNetworkAvailable()) {
            this.owner.splashActivity.internetReady = true;
            this.owner.statusText.setText("Retry Again");
        } else {
            this.owner.dialog.show();
            this.owner.splashActivity.internetReady = false;
            this.owner.statusText.setText("Please Connect To Internet");
        }
        this.owner.splashActivity.handler.postDelayed(this, 1000L);
    }
}
