/*
 * Holds an immutable one-entry map, key platform to value android, and returns that same map on
 * every getPlatformParams call.
 */
package unnamed;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PlatformParams {
    private final Map<String, Object> platformParams = MapsKt.mapOf(TuplesKt.to("platform", "android"));

    public final Map<String, Object> getPlatformParams() {
        return this.platformParams;
    }
}
