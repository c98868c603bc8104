/*
 * Shows a full-screen splash that cannot be left with the back key, then sends a settings request
 * whose response listeners decide what happens next. onCreate reads the version code and builds a
 * SplashFlow with four paths: proceed (load ads, then open S_SplashActivity after four seconds),
 * restart, an update dialog and an install dialog. A shared retry dialog, its button and that
 * SplashFlow go to the network poller, the retry click listener and the Volley success and error
 * listeners. The request URL carries the package name, a digest of the signing certificate, a
 * launch code worked out from stored dates, and a timestamp.
 */
package dalnotro.recoverdeletedata.Splash_Exit.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.pesonal.adsdk.AppOpenManager;

import ads.FullScreenAd;

import appupdate.InstallClickListener;
import appupdate.UpdateClickListener;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.splash.AdManager;
import app.splash.ConnectClickListener;
import app.splash.ConnectErrorListener;
import app.splash.CipherHelper;
import app.splash.NetworkPoller;
import app.splash.SettingsResponseListener;
import app.splash.SplashActivity;
import splash.SplashFlow;

import dalnotro.recoverdeletedata.R;

public class S_SplashScreen extends SplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_spash_screen);
        // The contains check means a relaunch through restart() does not add this activity's
        // simple name to the shared excluded set a second time.
        if (!AppOpenManager.excludedActivities.contains(getClass().getSimpleName())) {
            AppOpenManager.excludedActivities.add(getClass().getSimpleName());
        }

        PackageManager pm = getPackageManager();
        // If the package lookup fails, versionCode stays 0, and that is the value handed to
        // SettingsResponseListener.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        SplashFlow listener = new SplashFlow() {
            @Override
            public void proceed() {
                // The app-open manager is created only when three things hold: the stored flag is
                // true, the stored AppOpenID is non-empty, and a connected network exists. Both
                // settings are read from the preferences file named after the package.
                if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("app_AppOpenAdStatus", false) &&
                        !getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("AppOpenID", "").isEmpty()){
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        new AppOpenManager();
                    }
                }
                // The ad callbacks are empty, so closing or failing the interstitial does not move
                // the flow on. Only the delayed runnable below does that.
                AdManager.getInstance(S_SplashScreen.this).loadInterstitial(S_SplashScreen.this, new AdManager.AdListener() {
                    @Override
                    public void onAdClosed() {
                    }
                    @Override
                    public void onAdFailed() {
                    }
                });

                // After 4000 ms the flow either shows a toast and stays here, when needInternet is
                // set and no network is available, or calls openMainAndFinish.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (needInternet && !isNetworkAvailable()) {
                            Toast.makeText(S_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                        } else{
                            openMainAndFinish(S_SplashScreen.this);
                        }
                    }
                }, 4000);
            }
            @Override
            public void restart() {
                // A fresh instance runs onCreate again, so the whole settings request is repeated.
                // Finishing this instance keeps only one splash on the stack.
                startActivity(new Intent(S_SplashScreen.this, S_SplashScreen.class));
                finish();
            }
            @Override
            public void showUpdateDialog(String newurl) {
                // The dialog is non-cancelable, so it closes only through the button. That button
                // passes newurl to UpdateClickListener, and the empty description view is hidden.
                Dialog updateDialog = new Dialog(S_SplashScreen.this);
                updateDialog.setCancelable(false);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.installnewappdialog, null);
                updateDialog.setContentView(dialogView);
                TextView updateBtn = (TextView) dialogView.findViewById(R.id.update);
                TextView txt_title = (TextView) dialogView.findViewById(R.id.txt_title);
                TextView txt_decription = (TextView) dialogView.findViewById(R.id.txt_decription);

                updateBtn.setText("Update Now");
                txt_title.setText("Update our new app now and enjoy");
                txt_decription.setText("");
                txt_decription.setVisibility(View.GONE);
                updateBtn.setOnClickListener(new UpdateClickListener(S_SplashScreen.this, newurl));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    updateDialog.create();
                }

                // The window is sized after show(), at full width and content height. Its
                // transparent background lets the inflated layout supply the visible shape.
                updateDialog.show();
                Window window = updateDialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }

            @Override
            public void showNewAppDialog(String newurl) {
                // newurl is not passed on. The install dialog's button gets only the activity.
                showInstallDialog();
            }
        };
        // This single dialog instance is shared by the poller, the click listener and both
        // response listeners, so any of them can show or dismiss it.
        final Dialog retryDialog = new Dialog(this);
        retryDialog.setCancelable(false);

        LayoutInflater li = getLayoutInflater();
        View dialogView = li.inflate(R.layout.retry_layout, null);
        retryDialog.setContentView(dialogView);
        TextView retryBtn = (TextView) dialogView.findViewById(R.id.retry_buttton);

        SharedPreferences sharedPreferences = getSharedPreferences("ad_pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The stored need_internet value in "ad_pref" overrides needInternet's current value. The
        // editor from the same file is given to SettingsResponseListener, so its writes land in
        // "ad_pref".
        needInternet = sharedPreferences.getBoolean("need_internet", needInternet);
        if (!isNetworkAvailable() && needInternet) {
            internetReady = false;
            retryDialog.show();
        }
        // AdManager.prefs must be assigned before the launch-code logic below, which reads and
        // writes the first-launch flag and the date through it.
        AdManager.prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        int launchCode;
        retryDialog.dismiss();
        handler = new Handler();
        retryRunnable = new NetworkPoller(this, retryBtn, retryDialog);
        // The poller first runs 1000 ms later and is given the retry button and dialog.
        handler.postDelayed(retryRunnable, 1000);
        retryBtn.setOnClickListener(new ConnectClickListener(this, listener));

        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Calcutta");
        calendar.setTimeZone(timeZone);
        // The day boundary follows the Asia/Calcutta zone, and the US locale keeps English month
        // abbreviations in the "dd-MMM-yyyy" text on any device.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String date = dateFormat.format(calendar.getTime());
        // firsttime is stored as the text "true" or "false". It defaults to "true" when the key is
        // absent, so a fresh install takes the first branch.
        String firsttime = AdManager.prefs.getString("firsttime", "true");
        SharedPreferences.Editor editor1 = AdManager.prefs.edit();
        // launch code sent to the server: first launch, first launch of the day, or a repeat launch
        if (firsttime.equals("true")) {
            editor1.putString("date", date).apply();
            editor1.putString("firsttime", "false").apply();
            launchCode = 13421;
        } else if (!date.equals(AdManager.prefs.getString("date", ""))) {
            editor1.putString("date", date).apply();
            launchCode = 26894;
        } else {
            launchCode = 87332;
        }
        try {
            // If decryption throws, requestUrl keeps its earlier value and the query parameters
            // are still appended to it.
            requestUrl = CipherHelper.decrypt("FA2D156B4C4461551C2FD5FE23638FEEF1BC3A06B7CE29988D8832067C83CAA6D300EAED9E140AC285FA7B0A6659776D61216F79DB8DFC9CE792E49DFAE0FF7E");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The parameter names are fixed opaque keys. Their order here is the order in which they
        // appear in the URL.
        requestUrl = requestUrl + "?PHSUGSG6783019KG=" + getPackageName();
        String packageName = getPackageName();

        requestUrl = requestUrl + "&AFHJNTGDGD563200K=";
        String sign = null;
        // SHA-1 hash of the app's signing certificate
        try {
            // Only the first certificate in the array is hashed.
            PackageInfo info = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            Signature[] signatures = info.signatures;
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // MessageDigest "SHA" yields a 20-byte SHA-1 digest. Base64 with NO_WRAP turns it
                // into 28 characters with no line break. Each '+' becomes '*', since '+' in a
                // query string can be read as a space.
                sign = Base64.encodeToString(md.digest(), Base64.NO_WRAP).replace("+", "*");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }

        // If no signature was read, sign is still null, and string concatenation appends the four
        // characters "null".
        requestUrl = requestUrl + sign;
        requestUrl = requestUrl + "&DTNHGNH7843DFGHBSA=" + launchCode;
        requestUrl = requestUrl + "&DBMNBXRY4500991G=TRSOFTAG82382I";

        // The timestamp uses the device's default time zone and is joined directly onto the fixed
        // value above, with no separator.
        SimpleDateFormat dateNow = new SimpleDateFormat("yyyyMMdd_HHmmss");
        requestUrl = requestUrl + dateNow.format(new Date());
        RequestQueue queue = Volley.newRequestQueue(this);
        // This is a POST with a null JSON body, so all data travels in the URL. Success goes to
        // SettingsResponseListener together with the editor, dialog, button, flow and versionCode.
        // Failure goes to ConnectErrorListener.
        Request request = new JsonObjectRequest(Request.Method.POST, requestUrl, null,
                new SettingsResponseListener( this, editor, retryDialog, retryBtn, this, listener, versionCode), new ConnectErrorListener(this, retryDialog, retryBtn, listener));
        // Disabling the cache makes every launch fetch a fresh settings response instead of
        // reusing a stored one.
        request.setShouldCache(false);
        queue.add(request);
    }

    /**
     * Builds the same non-cancelable dialog layout as the update path, with install wording, a
     * visible description and an InstallClickListener.
     */
    public void showInstallDialog() {
        final Dialog installDialog = new Dialog(S_SplashScreen.this);
        installDialog.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.installnewappdialog, null);
        installDialog.setContentView(dialogView);
        TextView updateBtn = (TextView) dialogView.findViewById(R.id.update);
        TextView txt_title = (TextView) dialogView.findViewById(R.id.txt_title);
        TextView txt_decription = (TextView) dialogView.findViewById(R.id.txt_decription);

        updateBtn.setText("Install Now");
        txt_title.setText("Install our new app now and enjoy");
        txt_decription.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
        updateBtn.setOnClickListener(new InstallClickListener(S_SplashScreen.this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            installDialog.create();
        }
        installDialog.show();
        Window window = installDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Leaving the body empty means the back key does nothing, so the screen is left only through
     * the flow's paths.
     */
    @Override
    public void onBackPressed() {
    }

    public static final int defaultState = 0;

    // What the settings response asks for next.
    public interface SplashCallback {
        void proceed();

        void openUpdateDialog(String url);

        void openNewPackage(String packageName);
    }

    /**
     * The interstitial is read before the next activity starts. It is then shown only if it has
     * loaded by the time S_SplashActivity is started and this activity is finishing.
     */
    public static void openMainAndFinish(S_SplashScreen activity) {
        AdManager adManager = AdManager.getInstance(activity);
        FullScreenAd interstitialAd = adManager.interstitial;
        activity.startActivity(new Intent(activity, S_SplashActivity.class));
        activity.finish();
        if (interstitialAd != null) {
            adManager.interstitial.show(activity);
        }
    }
}
