/*
 * Checks the InstallReferrerService binder proxy against a fake Binder that plays the remote side.
 * The fake asserts the interface token, transaction code 1 and the non-null marker, then replies
 * with either a written exception or a bundle built from the request. The round-trip test reads
 * the referrer from that reply; the other test expects the proxy to rethrow the remote exception
 * with its message intact.
 */
package app.referrer;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerServiceTest {
    /**
     * A null failure gives a normal reply; otherwise the given exception is written into the reply
     * parcel in place of a result.
     */
    private static Bundle request(SecurityException failure) throws Exception {
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                assertEquals(1, code);
                // A leading int 1 marks a non-null bundle, which follows it in the parcel; the
                // reply uses the same layout.
                assertEquals(1, data.readInt());
                Bundle in = Bundle.CREATOR.createFromParcel(data);
                if (failure != null) {
                    reply.writeException(failure);
                    return true;
                }
                reply.writeNoException();
                reply.writeInt(1);
                Bundle out = new Bundle();
                // Echoes the request's package name after "from=", so the round trip proves the
                // request bundle reached the remote side.
                out.putString("install_referrer", "from=" + in.getString("package_name"));
                out.writeToParcel(reply, 0);
                return true;
            }
        };
        Bundle bundle = new Bundle();
        bundle.putString("package_name", "dalnotro.recoverdeletedata");
        return new InstallReferrerService.Stub.Proxy(binder).requestReferrer(bundle);
    }

    @Test
    public void requestReferrerRoundTrip() throws Exception {
        assertEquals("from=dalnotro.recoverdeletedata", request(null).getString("install_referrer"));
    }

    @Test
    public void remoteExceptionRethrown() {
        SecurityException e = assertThrows(SecurityException.class, () -> request(new SecurityException("denied")));
        assertEquals("denied", e.getMessage());
    }
}
