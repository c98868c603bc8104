// Stand-in for the ad SDK (stubs/, see README): wraps the native ad options.
package x5;

public class wt {
    public final w4.d_2 a;

    public wt(w4.d_2 options) {
        this.a = options;
    }
}
