/*
 * Puts a loaded ad's view into the container, replacing whatever the container held before.
 */
package splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.splash.AdManager;

/**
 * The loaded-ad callback handed to the ad SDK: puts a loaded ad's view into the container.
 */
public class NativeAdRenderer {
    public final ViewGroup container;

    public NativeAdRenderer(AdManager adManager, Activity activity, ViewGroup container) {
        this.container = container;
    }

    public void onAdLoaded(View adView) {
        // Old views are cleared first, so the container holds at most one ad at a time.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }
}
