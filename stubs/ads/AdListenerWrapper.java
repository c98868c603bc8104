// Stand-in for the ad SDK (stubs/, see README): wraps the ad listener a loader answers.
package ads;

public class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
