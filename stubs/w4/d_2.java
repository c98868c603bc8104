// Stand-in for the ad SDK (stubs/, see README): the native ad options; its builder a_2 holds the video options in e.
package w4;

public class d_2 {
    public final t4.s_2 e;

    public d_2(a_2 builder) {
        this.e = builder.e;
    }

    public static class a_2 {
        public t4.s_2 e;
    }
}
