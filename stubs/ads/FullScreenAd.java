package ads;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's full-screen ad (stubs/, see README). AdNetwork never fills a
 * request, so no instance is made while the app runs.
 */
public class FullScreenAd {
    public final String adUnitId;

    public FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // The stand-in has no ad content to put over the activity.
    public void show(Activity activity) {
    }
}
