/*
 * Holds one ConcurrentHashMap, created along with the cache; getMap returns that same live map,
 * not a copy.
 */
package app.reflect.serializer;

import java.util.concurrent.ConcurrentHashMap;

final class ConcurrentCache {
    private final ConcurrentHashMap map = new ConcurrentHashMap();

    public ConcurrentCache() {
    }

    public static final ConcurrentHashMap getMap(ConcurrentCache cache) {
        return cache.map;
    }
}
