package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad network (stubs/, see README). No ad server is reachable here, so every
 * request is answered "no fill" through the listener it was given, on the main thread, as the
 * network would answer an empty request.
 */
public final class AdNetwork {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static void request(Context context, String adUnitId, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill"));
            }
        });
    }
}
