/*
 * Client side of a Binder interface for asking a remote service for install referrer details.
 * Proxy wraps an IBinder and turns each requestReferrer call into one synchronous transaction that
 * carries a Bundle out and reads a Bundle or null back. Stub holds a default code constant and
 * nests Proxy.
 */
package app.referrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {

    Bundle requestReferrer(Bundle bundle) throws RemoteException;

    public abstract class Stub extends Binder implements InstallReferrerService {

        public static final int DEFAULT_CODE = 0;
        public Stub() {}

        public static class Proxy implements InstallReferrerService {
            public IBinder binder;

            public Proxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public Bundle requestReferrer(Bundle bundle) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    // The token must match the descriptor the remote side enforces, or the call is
                    // rejected there.
                    parcel.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    // The 1 marks that a non-null Bundle follows; bundle must not be null, since
                    // writeToParcel is called on it directly.
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, 0);
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, parcel2, 0);
                    // Rethrows any exception the remote side wrote into the reply before the
                    // result is read.
                    parcel2.readException();
                    // The reply mirrors the request: an int flag, then a Bundle only when the flag
                    // is non-zero.
                    return parcel2.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel2) : null;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
        }
    }

}
