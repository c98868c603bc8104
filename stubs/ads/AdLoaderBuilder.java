// Stand-in for the ad SDK (stubs/, see README): the ad loader builder; build() builds the loader for the listener withAdListener registered.
package ads;

import android.content.Context;
import android.os.RemoteException;

public class AdLoaderBuilder {
    public final AdLoaderState state = new AdLoaderState();

    public AdLoaderBuilder(Context context, String adUnitId) {
        state.context = context;
        state.adUnitId = adUnitId;
    }

    // Nothing fills, so the stand-in keeps no loaded-ad callback and no options.
    public void forNativeAd(NativeAdCallback callback) throws RemoteException {
    }

    public void withNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
    }

    public void withAdListener(AdListenerWrapper listener) throws RemoteException {
        state.listener = listener.listener;
    }

    public AdLoaderClient build() throws RemoteException {
        return new AdLoaderClient(state);
    }
}
