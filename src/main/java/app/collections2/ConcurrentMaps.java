/*
 * Static helper that creates a ConcurrentHashMap with the given initial capacity and returns it as
 * a raw Map.
 */
package app.collections2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentMaps {
    public static final Map newConcurrentMap(int capacity) {
        return new ConcurrentHashMap(capacity);
    }

}
