/*
 * Accepts a debug event given as a name plus string-keyed parameters.
 */
package unnamed;

import java.util.Map;

public interface DebugEventSink {
    void sendEvent(String name, Map<String, Object> params);
}
