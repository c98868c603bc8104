/*
 * When a connectivity broadcast arrives, checks for an active connection and, if there is one,
 * tells the owning exit or splash screen to reload its app list.
 */
package dalnotro.recoverdeletedata.Splash_Exit.parser;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import dalnotro.recoverdeletedata.Splash_Exit.activities.S_ExitActivity;
import dalnotro.recoverdeletedata.Splash_Exit.activities.S_SplashActivity;

/**
 * Reloads the app list of the screen that registered it when the network comes back.
 */
public class S_NetworkChangeReceiver extends BroadcastReceiver {
    public final Activity activity;

    public S_NetworkChangeReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no network, and that is treated as
        // disconnected.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return;
        }
        // Every connected broadcast triggers a reload, and activities of any other type are
        // ignored.
        if (activity instanceof S_ExitActivity) {
            ((S_ExitActivity) activity).loadApps();
        } else if (activity instanceof S_SplashActivity) {
            ((S_SplashActivity) activity).loadApps();
        }
    }
}
