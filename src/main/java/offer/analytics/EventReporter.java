/*
 * Contract for reporting a named event with an untyped attribute map.
 */
package offer.analytics;

import java.util.Map;

public interface EventReporter {
    void report(String name, Map attrs);
}
