// Stand-in for the ad SDK (stubs/, see README): the ad loader; W sends the request to AdNetwork, which answers the registered listener.
package x5;

import android.os.RemoteException;

import ads.AdNetwork;

public class nq {
    public final oq a;

    public nq(oq state) {
        this.a = state;
    }

    public void W(bq request) throws RemoteException {
        if (a.c != null) {
            AdNetwork.request(a.a, a.b, a.c);
        }
    }
}
