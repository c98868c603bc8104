// Stand-in for the ad SDK (stubs/, see README): a loader's state: context, ad unit and listener (none when empty).
package ads;

import android.content.Context;

public class AdLoaderState {
    public Context context;
    public String adUnitId;
    public AdListener listener;
}
