/*
 * An immutable pair of references. Neither equals nor hashCode is overridden, so two pairs are
 * equal only when they are the same object.
 */
package tuple;

public class KeyValuePair<A, B> {
    public final A first;
    public final B second;

    public KeyValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
