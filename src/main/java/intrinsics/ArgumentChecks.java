/*
 * Throws NullPointerException for a null parameter or a null expression result, each with a
 * message naming the culprit; non-null values pass through silently.
 */
package intrinsics;

public final class ArgumentChecks {

    // A null argument throws NullPointerException naming the parameter.
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    // A null result of an expression throws NullPointerException naming the expression.
    public static void checkNotNullValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
