// Stand-in for the ad SDK (stubs/, see README): wraps the native ad options.
package ads;

public class NativeAdOptionsParcel {
    public final NativeAdOptions options;

    public NativeAdOptionsParcel(NativeAdOptions options) {
        this.options = options;
    }
}
