/*
 * Handles the settings response from the server. A valid answer sets needInternet and stores the
 * app lists and the whole response. A parse failure starts a network poller when internet is
 * required. Either way, the last stored response is then loaded into AdManager and decides the
 * next step on the listener: open a new package, show an update dialog, or proceed.
 */
package app.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.TextView;

import java.util.Arrays;

import com.android.volley.Response;

import org.json.JSONObject;

import dalnotro.recoverdeletedata.Splash_Exit.activities.S_SplashScreen;

public class SettingsResponseListener implements Response.Listener<JSONObject> {
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;
    public final TextView statusText;
    public final SplashActivity splashActivity;
    public final Activity hostActivity;
    public final int versionCode;
    public final ConnectActions listener;

    public SettingsResponseListener(SplashActivity splashActivity, SharedPreferences.Editor editor, Dialog dialog, TextView statusText, Activity hostActivity, ConnectActions listener, int versionCode) {
        this.splashActivity = splashActivity;
        this.editor = editor;
        this.dialog = dialog;
        this.statusText = statusText;
        this.hostActivity = hostActivity;
        this.listener = listener;
        this.versionCode = versionCode;
    }

    @Override
    public void onResponse(JSONObject object) {
        try {
            boolean status = object.getBoolean("STATUS");
            if (status) {
                // Only the last character counts: 1 or 21 turn needInternet on, while 0 turns it
                // off.
                if (object.getJSONObject("APP_SETTINGS").getString("app_needInternet").endsWith("1")) {
                    SplashActivity.needInternet = true;
                } else {
                    SplashActivity.needInternet = false;
                }

                // Each put is applied at once. If a later array is missing, the values before it
                // stay saved, while the stored response below keeps its previous content.
                editor.putBoolean("need_internet", SplashActivity.needInternet).apply();
                editor.putString("MORE_APP", object.getJSONArray("MORE_APP").toString()).apply();
                editor.putString("MORE_APP_SPLASH", object.getJSONArray("MORE_APP_SPLASH").toString()).apply();
                editor.putString("MORE_APP_EXIT", object.getJSONArray("MORE_APP_EXIT").toString()).apply();

                SharedPreferences.Editor prefsEditor = AdManager.prefs.edit();
                prefsEditor.putString("response", object.toString());
                prefsEditor.apply();
            }
        } catch (Exception ignored) {
            // Any JSON error above lands here, including a missing STATUS. The method still goes
            // on below with whatever response was saved earlier.
            if (SplashActivity.needInternet) {
                this.dialog.dismiss();
                // The poller running so far stops, so that the one started here is the one that
                // onDestroy removes.
                this.splashActivity.handler.removeCallbacks(this.splashActivity.retryRunnable);
                this.splashActivity.handler = new Handler();
                this.splashActivity.retryRunnable = new RetryPoller(this);
                this.splashActivity.handler.post(this.splashActivity.retryRunnable);
            }
        }

        AdManager adManager = AdManager.getInstance(this.hostActivity);
        int currentVersion = this.versionCode;
        String savedResponse = AdManager.prefs.getString("response", "");
        // The saved response, not the one just received, drives the rest, so a failed parse falls
        // back to the settings from the previous launch.
        if (!savedResponse.isEmpty()) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(savedResponse);
                adManager.loadSettings(jsonObject);
                adManager.refresh();

                jsonObject.getJSONObject("EXTRA_DATA");
            } catch (Exception ignored) {
            }

            // Every branch casts the listener to S_SplashScreen.SplashCallback, so the
            // ConnectActions passed in must be of that type or a ClassCastException follows. The
            // redirect check comes before the update check, and both flags are read as AdManager
            // holds them after loading.
            if (AdManager.redirectEnabled == 1) {
                String newPackageName = AdManager.prefs.getString("app_newPackageName", "");
                ((S_SplashScreen.SplashCallback) this.listener).openNewPackage(newPackageName);
            } else if (AdManager.updateDialogEnabled == 1) {
                boolean shouldPrompt = false;
                if (AdManager.prefs.getInt("app_updateAppDialogStatus", 0) == 1) {
                    String versions = AdManager.prefs.getString("app_versionCode", "");
                    // The stored value is a comma list matched exactly against the version code as
                    // text. With 12,13 and version 13 the dialog is offered, but a list written
                    // with a space after the comma would not match.
                    String[] versionArray = versions.split(",");
                    try {
                        if (Arrays.asList(versionArray).contains(currentVersion + "")) {
                            shouldPrompt = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (shouldPrompt) {
                    String packageName = "https://play.google.com/store/apps/details?id=" + AdManager.appContext.getPackageName();
                    ((S_SplashScreen.SplashCallback) this.listener).openUpdateDialog(packageName);
                } else {
                    ((S_SplashScreen.SplashCallback) this.listener).proceed();
                }
            } else {
                ((S_SplashScreen.SplashCallback) this.listener).proceed();
            }
        } else {
            // No settings were ever stored (a first launch answered with STATUS false or an
            // unreadable response): the app goes on without them.
            ((S_SplashScreen.SplashCallback) this.listener).proceed();
        }
    }
}
