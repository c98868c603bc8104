package app.splash;

import android.view.View;
import android.view.ViewGroup;

public class LoadingViewCallback extends t4.c_2 {
    public final ViewGroup container;
    public final AdManager.AdVisibilityListener callback;

    public LoadingViewCallback(AdManager adManager, ViewGroup container, AdManager.AdVisibilityListener callback) {
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void c(t4.m_2 loadAdError) {
        String dummy = "";
        dummy = loadAdError.b;
        this.container.setVisibility(View.GONE);
        this.callback.onAdHidden();
    }

    @Override
    public void e() {
        this.container.setVisibility(View.VISIBLE);
        this.callback.onAdShown();
    }
}
