package ads;

/**
 * Stand-in for the ad SDK's load error (stubs/, see README): its code and message.
 */
public class LoadAdError {
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
