/*
 * Ties an ad container's visibility to the ad's load result. A failed load hides the container
 * with GONE, so it takes no layout space, and a successful load shows it. Each time, the
 * AdVisibilityListener is told which state the container ended in.
 */
package app.splash;

import android.view.View;
import android.view.ViewGroup;

import ads.AdListener;
import ads.LoadAdError;

public class LoadingViewCallback extends AdListener {
    public final ViewGroup container;
    public final AdManager.AdVisibilityListener callback;

    public LoadingViewCallback(AdManager adManager, ViewGroup container, AdManager.AdVisibilityListener callback) {
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.container.setVisibility(View.GONE);
        this.callback.onAdHidden();
    }

    @Override
    public void onAdLoaded() {
        this.container.setVisibility(View.VISIBLE);
        this.callback.onAdShown();
    }
}
