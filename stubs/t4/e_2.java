// Stand-in for the ad SDK (stubs/, see README): the ad loader; c.W(a.a(b, request)) sends a request.
package t4;

import android.content.Context;

public class e_2 {
    public final x5.rm a;
    public final Context b;
    public final x5.nq c;

    public e_2(Context context, x5.nq loader, x5.rm requestFactory) {
        this.a = requestFactory;
        this.b = context;
        this.c = loader;
    }
}
