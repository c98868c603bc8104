/*
 * Checks CollectionHelpers. mapOf keeps the last value for a repeated key, an empty listOf returns
 * the shared empty instance, and toMap fills and returns the destination it is given. Each helper
 * throws NullPointerException on a null argument.
 */
package collect;

import static collect.CollectionHelpers.*;
import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;
import tuple.KeyValuePair;

public class CollectionHelpersTest {
    private static <A, B> KeyValuePair<A, B> kv(A a, B b) {
        return new KeyValuePair<>(a, b);
    }

    @Test
    public void giveTheirResults() {
        // "a" appears twice, so 1 is overwritten by 3 and the map ends as a=3, b=2.
        assertEquals(Map.of("a", 3, "b", 2), mapOf(kv("a", 1), kv("b", 2), kv("a", 3)));
        assertEquals(List.of("x", "y"), listOf("x", "y"));
        assertSame(EmptyReadOnlyList.INSTANCE, listOf());
        Map<String, Integer> dest = new TreeMap<>(Map.of("z", 0));
        // The existing entry z=0 survives, so toMap adds to the destination instead of replacing
        // its contents.
        assertSame(dest, toMap(List.of(kv("a", 1)), dest));
        assertEquals(Map.of("a", 1, "z", 0), dest);
    }

    @Test
    public void nullArgumentThrows() {
        assertThrows(NullPointerException.class, () -> mapOf((KeyValuePair<String, String>[]) null));
        assertThrows(NullPointerException.class, () -> listOf((Object[]) null));
        assertThrows(NullPointerException.class, () -> toMap(null, new HashMap<>()));
        assertThrows(NullPointerException.class, () -> toMap(List.of(), null));
    }
}
