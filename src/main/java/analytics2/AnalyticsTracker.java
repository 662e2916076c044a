/*
 * Contract for reporting named events, either alone or with an attached int, long, int plus
 * string, or pair of strings.
 */
package analytics2;

public interface AnalyticsTracker {
    void trackEvent(String eventName);

    void trackEventWithInt(String eventName, int value);

    void trackEventWithIntAndString(String eventName, int value, String description);

    void trackEventWithLong(String eventName, long value);

    void trackEventWithStrings(String eventName, String description, String description2);
}
