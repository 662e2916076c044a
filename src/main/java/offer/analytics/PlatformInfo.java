/*
 * Exposes a fixed one-entry parameter map that sets platform to android, built once for each
 * instance.
 */
package offer.analytics;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PlatformInfo {
    private final Map parameters = MapsKt.mapOf(TuplesKt.to("platform", "android"));

    public final Map getParameters() {
        return this.parameters;
    }
}
