// Stand-in for the ad SDK (stubs/, see README): its argument check.
package p5;

public class q_2 {
    public static Object j(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
