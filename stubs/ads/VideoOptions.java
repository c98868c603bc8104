// Stand-in for the ad SDK (stubs/, see README): the video options and their Builder.
package ads;

public class VideoOptions {
    public VideoOptions(Builder builder) {
    }

    public static class Builder {
    }
}
