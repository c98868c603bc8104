// Stand-in for the ad SDK (stubs/, see README): its argument check.
package ads;

public class Preconditions {
    public static Object checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
