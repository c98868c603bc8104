// Stand-in for the ad SDK (stubs/, see README): wraps the loaded-ad callback, which it would hand a loaded ad's view (onAdLoaded); nothing fills here.
package ads;

import splash.NativeAdRenderer;

public class NativeAdCallback {
    public final NativeAdRenderer renderer;

    public NativeAdCallback(NativeAdRenderer renderer) {
        this.renderer = renderer;
    }
}
