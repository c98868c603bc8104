// Stand-in for the ad SDK (stubs/, see README): a loader's state: context a, ad unit b, listener c (none when empty).
package x5;

import android.content.Context;

public class oq {
    public Context a;
    public String b;
    public t4.c_2 c;
}
