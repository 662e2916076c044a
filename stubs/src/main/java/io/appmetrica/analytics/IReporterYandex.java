// Stand-in for the analytics library's extended reporter, which can't be had here: only the members
// the sign-in code and the editor call (events, statbox events, errors, the app environment).
package io.appmetrica.analytics;

import java.util.Map;

public interface IReporterYandex {

    void reportEvent(String eventName, Map<String, Object> attributes);

    default void reportEvent(String eventName) {
        reportEvent(eventName, java.util.Collections.emptyMap());
    }

    void reportStatboxEvent(String eventName, Map<String, Object> attributes);

    void reportError(String message, Throwable error);

    void reportUnhandledException(Throwable exception);

    void reportRtmError(RtmErrorEvent event);

    void putAppEnvironmentValue(String key, String value);

    void clearAppEnvironment();
}
