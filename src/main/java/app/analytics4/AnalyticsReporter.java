package app.analytics4;

/**
 * Reports named analytics events.
 */
public interface AnalyticsReporter {
    /**
     * Both arguments are passed through as given; no validation happens here.
     */
    void reportEvent(String name, String message);
}
