// Stand-in for the ad SDK (stubs/, see README): the ad loader; loadAd sends the request to AdNetwork, which answers the registered listener.
package ads;

import android.os.RemoteException;

public class AdLoaderClient {
    public final AdLoaderState state;

    public AdLoaderClient(AdLoaderState state) {
        this.state = state;
    }

    public void loadAd(AdRequest request) throws RemoteException {
        if (state.listener != null) {
            AdNetwork.request(state.context, state.adUnitId, state.listener);
        }
    }
}
