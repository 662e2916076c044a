/*
 * Analytics reporting contract: named events with one to five key/value pairs or a raw map, error
 * and throwable reports, a string pair, a string property, and session pause and resume.
 */
package com.yandex.messaging;

import io.appmetrica.analytics.RtmErrorEvent;

import java.util.Map;

public interface AppMetricaReporter {
    /**
     * Pairs arrive as alternating arguments, a String key then an Object value, so five pairs plus
     * the event name make eleven arguments.
     */
    void logEventWithFiveParams(String event, String key1, Object value1, String key2, Object value2, String key3, Object value3, String key4, Object value4, String key5, Object value5);

    void logEventWithFourParams(String event, String key1, Object value1, String key2, Object value2, String key3, Object value3, String key4, Object value4);

    void logEventWithOneParam(String event, String key, Object value);

    void logEventWithThreeParams(String event, String key1, Object value1, String key2, Object value2, String key3, Object value3);

    void logEventWithTwoParams(String event, String key1, Object value1, String key2, Object value2);

    void logStringPair(String first, String second);

    void pauseSession();

    void reportError(String message, Throwable error);

    /**
     * The Map is raw, so key and value types are not checked at compile time.
     */
    void reportErrorWithLevel(String message, RtmErrorEvent.ErrorLevel errorLevel, Map params);

    void reportEvent(String event);

    void reportEvent(String event, Map params);

    void reportThrowable(String message, Throwable error);

    void resumeSession();

    void setStringProperty(String key, String value);
}
