/*
 * Untyped key-value store over a HashMap: put routes each pair through a kotlin Pair and stores
 * it, get looks it up, and clear empties everything.
 */
package storage;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class MutableStore implements KeyValueStorage {
    private final Map entries = new HashMap();
    public void clear() { entries.clear(); }
    /**
     * Missing keys yield null, just as a stored null value does.
     */
    public Object get(Object key) { return entries.get(key); }
    @Override
    public void put(Object key, Object value) {
        Pair pair = TuplesKt.to(key, value);
        // A later put with an equal key replaces the earlier value.
        entries.put(pair.getFirst(), pair.getSecond());
    }
}
