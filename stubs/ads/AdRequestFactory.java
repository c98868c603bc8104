// Stand-in for the ad SDK (stubs/, see README): makes the request a loader sends.
package ads;

import android.content.Context;

public class AdRequestFactory {
    public static final AdRequestFactory INSTANCE = new AdRequestFactory();

    public AdRequest create(Context context, AdRequest request) {
        return request;
    }
}
