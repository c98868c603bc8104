// Stand-in for the ad SDK (stubs/, see README): the task that makes an ad loader builder for an ad unit.
package x5;

import android.content.Context;

public class ln {
    public final String a;

    public ln(on factory, Context context, String adUnitId, w10 adapterCreator) {
        this.a = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return new ho(context, a);
    }
}
