/*
 * Reacts to a failed settings request. When the app needs internet, it replaces the activity's
 * handler and poller with a new poller. That poller checks the network every second, updates
 * internetReady and the status text, and shows the dialog again while offline. When internet is
 * not needed, it simply proceeds after two seconds.
 */
package app.splash;

import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ConnectErrorListener implements Response.ErrorListener {
    public final SplashActivity splash;
    public final Dialog dialog;
    public final TextView statusText;
    public final ConnectActions actions;

    public ConnectErrorListener(SplashActivity splash, Dialog dialog, TextView statusText, ConnectActions actions) {
        this.splash = splash;
        this.dialog = dialog;
        this.statusText = statusText;
        this.actions = actions;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (SplashActivity.needInternet) {
            this.dialog.dismiss();
            // The poller running so far stops, so that the one started here is the one that
            // onDestroy removes.
            this.splash.handler.removeCallbacks(this.splash.retryRunnable);
            // The new Handler is bound to the looper of the thread that delivers the error, and it
            // becomes the handler that onDestroy cancels.
            this.splash.handler = new Handler();
            this.splash.retryRunnable = new Runnable() {
                @Override
                public void run() {
                    if (ConnectErrorListener.this.splash.isNetworkAvailable()) {
                        ConnectErrorListener.this.splash.internetReady = true;
                        ConnectErrorListener.this.statusText.setText("Retry Again");
                    } else {
                        ConnectErrorListener.this.dialog.show();
                        ConnectErrorListener.this.splash.internetReady = false;
                        ConnectErrorListener.this.statusText.setText("Please Connect To Internet");
                    }
                    // Reposts itself on whichever handler the activity holds at that moment, so it
                    // keeps polling until removed. It never stops on its own, even after the
                    // network returns.
                    ConnectErrorListener.this.splash.handler.postDelayed(this, 1000L);
                }
            };
            this.splash.handler.post(this.splash.retryRunnable);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ConnectErrorListener.this.actions.proceed();
                }
            }, 2000L);
        }
    }

}
