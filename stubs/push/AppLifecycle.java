// Stand-in for the push-notification SDK (stubs/, see README): the app lifecycle events promo cards are asked for.
package push;

public final class AppLifecycle {
    public enum Event {
        APP_OPEN, APP_CLOSE, APP_RESUME
    }
}
