/*
 * Accepts a trace event given as a name plus a raw parameter map.
 */
package unnamed;

import java.util.Map;

public interface TraceSink {
    void traceEvent(String name, Map params);
}
