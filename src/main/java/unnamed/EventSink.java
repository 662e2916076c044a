/*
 * Accepts an event to emit, given as a name plus a raw map.
 */
package unnamed;

import java.util.Map;

public interface EventSink {
    void emitEvent(String name, Map params);
}
