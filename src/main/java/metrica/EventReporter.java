/*
 * Reporting contract for events with string or map data, errors with an optional throwable, and
 * app-environment key/value pairs.
 */
package metrica;

import java.util.Map;

public interface EventReporter {

    void putAppEnvironmentValue(String key, String value);

    void reportError(String message, String sessionId);

    void reportError(String message, String sessionId, Throwable throwable);

    void reportEvent(String eventName, String data);

    void reportEvent(String eventName, Map params);
}
