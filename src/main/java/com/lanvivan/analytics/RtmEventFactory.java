/*
 * Declares how callers get AppMetrica builders for client events, configuration and error events,
 * force a flush, and read a parameter map; DefaultArgs lets a caller leave out the data argument.
 */
package com.lanvivan.analytics;

import io.appmetrica.analytics.RtmClientEvent;
import io.appmetrica.analytics.RtmConfig;
import io.appmetrica.analytics.RtmErrorEvent;

import java.util.Map;

public interface RtmEventFactory {

    public abstract class DefaultArgs {
        // Bit 1 of the mask means the second argument was omitted and defaults to null.
        public static RtmClientEvent.Builder createClientEventBuilder$default(RtmEventFactory rtmEventFactory, String message, String data, int mask, Object handler) {
            // A non-null handler marks a super call, which this static helper cannot route, so it
            // fails at once instead of calling the factory.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRtmEventBuilder");
            }
            // Only bit value 2 is tested: a mask of 2 or 3 replaces the passed data with null,
            // while 0 or 1 forwards it unchanged.
            if ((mask & 2) != 0) {
                data = null;
            }
            return rtmEventFactory.createClientEventBuilder(message, data);
        }
    }

    RtmClientEvent.Builder createClientEventBuilder(String message, String data);

    RtmConfig.Builder createConfigBuilder();

    RtmErrorEvent.Builder createErrorEventBuilder(String message);

    void flush();

    Map<String, Object> getParameters();
}
