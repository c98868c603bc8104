// Stand-in for the ad SDK (stubs/, see README): wraps the ad listener a loader answers.
package x5;

public class km {
    public final t4.c_2 a;

    public km(t4.c_2 listener) {
        this.a = listener;
    }
}
