// Stand-in for the ad SDK (stubs/, see README): wraps the loaded-ad callback, which it would hand a loaded ad's view (onAdLoaded); nothing fills here.
package x5;

import splash.NativeAdRenderer;

public class y40 {
    public final NativeAdRenderer a;

    public y40(NativeAdRenderer renderer) {
        this.a = renderer;
    }
}
