/*
 * Accepts an analytics event given as a name plus a raw parameter map.
 */
package unnamed;

import java.util.Map;

public interface AnalyticsSink {
    void trackAnalytics(String name, Map params);
}
