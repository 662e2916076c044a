/*
 * Pairs start and stop hooks with tracking of screens and actions, which can carry a value or a
 * single key/value parameter.
 */
package analytics.events;

public interface EventTracker {

    void onStart();

    void onStop();

    void trackScreen(String screenName);

    void trackEvent(String action);

    void trackEventWithValue(String action, String value);

    void trackEventWithParams(String action, String key, String value);
}
