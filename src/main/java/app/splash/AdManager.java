/*
 * Keeps a single AdManager plus static state that every screen shares. getInstance must be called
 * first, because it sets the activity, context and prefs that the other methods read. loadSettings
 * copies the server's APP_SETTINGS into prefs. refresh then reads four of those keys into the
 * static fields. Every load call requests its ad with the adUnitId that refresh last read, and
 * that ID stays empty until refresh runs.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.util.Iterator;

import ads.AdNetwork;
import ads.FullScreenAd;
import ads.LoadAdError;

/**
 * Holds the settings the server sent (in prefs, under the package's name) and loads the ads the
 * screens show. One instance serves every screen.
 */
public class AdManager {
    public static SharedPreferences prefs;
    public static Context appContext;
    public static Activity currentActivity;
    public static int redirectEnabled;
    public static int updateDialogEnabled;
    public static String adUnitId = "";
    /**
     * Created lazily by getInstance and never replaced, so every screen gets the same object.
     */
    public static AdManager instance;

    // Held only once a full-screen ad has loaded.
    public FullScreenAd interstitial;
    // The privacy-policy address.
    public String url;

    public interface AdListener {
        void onAdClosed();

        void onAdFailed();
    }

    public interface NativeAdListener {
        void onSuccess();

        void onFailure();
    }

    public interface AdVisibilityListener {
        void onAdShown();

        void onAdHidden();
    }

    public static AdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdManager();
        }
        // These statics are overwritten on every call, even when the instance already exists, so
        // they always point at the most recent caller's activity.
        currentActivity = activity;
        appContext = activity.getApplicationContext();
        prefs = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
        return instance;
    }

    // Stores every APP_SETTINGS entry under its own key, with its JSON type.
    public void loadSettings(JSONObject response) throws Exception {
        // Throws when the response has no APP_SETTINGS object. Entries that were stored earlier
        // under other keys are left in place.
        JSONObject settings = response.getJSONObject("APP_SETTINGS");
        SharedPreferences.Editor editor = prefs.edit();
        Iterator<String> keys = settings.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = settings.get(key);
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Number) {
                // JSON doubles end up here and are stored as floats, so 0.1 is read back as 0.1f.
                editor.putFloat(key, ((Number) value).floatValue());
            } else {
                // Strings are stored here, and so are nested objects, arrays and JSONObject.NULL,
                // each as its string form.
                editor.putString(key, String.valueOf(value));
            }
        }
        // apply writes to disk in the background, but the in-memory prefs change at once, so a
        // refresh right after this call already sees the new values.
        editor.apply();
    }

    /**
     * A missing key gives 0 for the two flags, null for url and "" for adUnitId.
     */
    public void refresh() {
        redirectEnabled = prefs.getInt("app_redirectOtherAppStatus", 0);
        updateDialogEnabled = prefs.getInt("app_updateAppDialogStatus", 0);
        url = prefs.getString("app_privacyPolicyLink", null);
        adUnitId = prefs.getString("NativeID", "");
    }

    public void loadInterstitial(Activity activity, final AdListener listener) {
        AdNetwork.request(activity, adUnitId, new ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load clears any ad held from an earlier success, so a non-null
                // interstitial always comes from the latest successful load.
                interstitial = null;
                listener.onAdFailed();
            }

            @Override
            public void onAdLoaded() {
                interstitial = new FullScreenAd(adUnitId);
            }
        });
    }

    public void loadNativeAd(Activity activity, ViewGroup container, final NativeAdListener listener) {
        // LoadingViewCallback receives the container; shown and hidden ad events are passed on as
        // the listener's onSuccess and onFailure.
        AdNetwork.request(activity, adUnitId, new LoadingViewCallback(this, container, new AdVisibilityListener() {
            @Override
            public void onAdShown() {
                listener.onSuccess();
            }

            @Override
            public void onAdHidden() {
                listener.onFailure();
            }
        }));
    }

    public void loadBanner(Activity activity, final ViewGroup container, final AdListener listener) {
        AdNetwork.request(activity, adUnitId, new ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The container is hidden when loading fails and shown only once an ad has loaded.
                container.setVisibility(View.GONE);
                listener.onAdFailed();
            }

            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }
        });
    }
}
