/*
 * Builds a private one-entry map pairing the key platform with the value android.
 */
package unnamed;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PlatformDefaults {
    private final Map<String, Object> params = MapsKt.mapOf(TuplesKt.to("platform", "android"));
}
