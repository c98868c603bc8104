/*
 * Builds collections from varargs or iterables of KeyValuePair. mapOf sizes a HashMap from the
 * pair count and fills it, listOf wraps a non-empty array or returns a shared empty list, and
 * toMap copies pairs into a caller-supplied map. Each argument is null-checked before use.
 */
package collect;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import intrinsics.ArgumentChecks;
import app.splash.AppHelper;
import tuple.KeyValuePair;

public class CollectionHelpers
{
    public CollectionHelpers()
    {
        super();
    }

    public static final <K, V> HashMap<K,V> mapOf(KeyValuePair<? extends K, ? extends V>... pairs)
    {
        ArgumentChecks.checkNotNullParameter(pairs, "pairs");
        HashMap<K, V> hashMap = new HashMap<>(AppHelper.mapCapacity(pairs.length));
        ArgumentChecks.checkNotNullParameter(hashMap, "$this$putAll");
        ArgumentChecks.checkNotNullParameter(pairs, "pairs");
        for (KeyValuePair<? extends K, ? extends V> pair : pairs)
        {
            // Duplicate keys keep the last value: pairs ("a",1) and ("a",2) leave "a" mapped to 2.
            hashMap.put(pair.first, pair.second);
        }
        return hashMap;
    }

    public static final <T> List<T> listOf(T... elements)
    {
        ArgumentChecks.checkNotNullParameter(elements, "elements");
        List list;
        if (elements.length > 0)
        {
            ArgumentChecks.checkNotNullParameter(elements, "$this$asList");
            // Arrays.asList is backed by the caller's array, so later writes to that array show in
            // the list, and add or remove throw.
            list = Arrays.asList(elements);
            ArgumentChecks.checkNotNullValue(list, "ArraysUtilJVM.asList(this)");
        }
        else
        {
            // Zero elements yield the one shared EmptyReadOnlyList instance rather than a new
            // list.
            list = EmptyReadOnlyList.INSTANCE;
        }
        return list;
    }

    public static final <K, V, M extends Map<? super K, ? super V>> M toMap(Iterable<? extends KeyValuePair<? extends K, ? extends V>> iterable, M map)
    {
        ArgumentChecks.checkNotNullParameter(iterable, "$this$toMap");
        ArgumentChecks.checkNotNullParameter(map, "destination");
        ArgumentChecks.checkNotNullParameter(map, "$this$putAll");
        ArgumentChecks.checkNotNullParameter(iterable, "pairs");
        for (KeyValuePair<? extends K, ? extends V> pair : iterable)
        {
            // Existing entries in map stay unless a pair has the same key; the same map object is
            // returned.
            map.put(pair.first, pair.second);
        }
        return map;
    }

}
