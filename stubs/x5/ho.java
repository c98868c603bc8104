// Stand-in for the ad SDK (stubs/, see README): the ad loader builder; b() builds the loader for the listener o1 registered.
package x5;

import android.content.Context;
import android.os.RemoteException;

public class ho {
    public final oq a = new oq();

    public ho(Context context, String adUnitId) {
        a.a = context;
        a.b = adUnitId;
    }

    // Nothing fills, so the stand-in keeps no loaded-ad callback and no options.
    public void g3(y40 callback) throws RemoteException {
    }

    public void r3(wt options) throws RemoteException {
    }

    public void o1(km listener) throws RemoteException {
        a.c = listener.a;
    }

    public nq b() throws RemoteException {
        return new nq(a);
    }
}
