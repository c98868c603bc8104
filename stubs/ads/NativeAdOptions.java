// Stand-in for the ad SDK (stubs/, see README): the native ad options; its Builder holds the video options.
package ads;

public class NativeAdOptions {
    public final VideoOptions videoOptions;

    public NativeAdOptions(Builder builder) {
        this.videoOptions = builder.videoOptions;
    }

    public static class Builder {
        public VideoOptions videoOptions;
    }
}
