/*
 * Contract for sending a named analytics event with an untyped parameter map.
 */
package app.events5;

import java.util.Map;

public interface DwhAnalyticsReporter {
    void report(String event_name, Map parameters);
}
