/*
 * Numeric action codes for the media screens, plus the code-to-ordinal conversion.
 */
package common;

/**
 * The media screens' actions as numbers: 1 space check, 2 backup, 3 restore. ordinal gives an
 * action's ordinal, the actions methods list the actions of each screen in order.
 */
public class MediaActions {

    public static int ordinal(int action) {
        return action - 1;
    }

    public static int[] videoActions() {
        // Each call returns a new array, so a caller may change it without affecting other
        // callers.
        return new int[]{1, 2, 3};
    }

    public static int[] audioActions() {
        return new int[]{1, 2, 3};
    }
}
