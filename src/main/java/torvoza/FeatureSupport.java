/*
 * Exposes a map of supported features through a single getter.
 */
package torvoza;

import java.util.Map;

public interface FeatureSupport {
    Map getSupportedFeatures();
}
