/*
 * Wraps one raw HashMap that is created with the holder; the static getter returns that same map
 * each time.
 */
package app.core;

import java.util.HashMap;

public final class MapHolder {
    private final HashMap map = new HashMap();

    public static final HashMap getMap(MapHolder mapHolder) {
        return mapHolder.map;
    }
}
