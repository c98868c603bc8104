// Stand-in for the ad SDK (stubs/, see README): makes the request a loader sends.
package x5;

import android.content.Context;

public class rm {
    public static final rm a = new rm();

    public bq a(Context context, bq request) {
        return request;
    }
}
