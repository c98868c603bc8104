// Stand-in for the ad SDK (stubs/, see README): the call that makes an ad loader builder for an ad unit.
package ads;

import android.content.Context;

public class AdLoaderBuilderCall {
    public final String adUnitId;

    public AdLoaderBuilderCall(AdClientFactory factory, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public AdLoaderBuilder run(Context context, boolean remote) {
        return new AdLoaderBuilder(context, adUnitId);
    }
}
