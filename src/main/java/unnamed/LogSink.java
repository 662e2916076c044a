/*
 * Accepts a log entry given as a name plus a raw parameter map.
 */
package unnamed;

import java.util.Map;

public interface LogSink {
    void writeLog(String name, Map params);
}
