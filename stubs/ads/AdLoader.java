// Stand-in for the ad SDK (stubs/, see README): the ad loader; loader.loadAd(requestFactory.create(context, request)) sends a request.
package ads;

import android.content.Context;

public class AdLoader {
    public final AdRequestFactory requestFactory;
    public final Context context;
    public final AdLoaderClient loader;

    public AdLoader(Context context, AdLoaderClient loader, AdRequestFactory requestFactory) {
        this.requestFactory = requestFactory;
        this.context = context;
        this.loader = loader;
    }
}
