/*
 * Accepts an event to report, given as a name plus a raw map.
 */
package unnamed;

import java.util.Map;

public interface ReportSink {
    void reportEvent(String name, Map params);
}
