/*
 * Declares the event-reporting calls an analytics sink must accept: plain, integer-valued, error,
 * coded, string, timed, paired, user and screen events. None of them returns a result.
 */
package app.analytics8;

public interface AnalyticsLogger {
    void trackEvent(String str);

    void trackIntEvent(String str, int i);

    void trackErrorEvent(String str);

    void trackEventWithCode(String str, String str2, int i);

    void trackStringEvent(String url, String rawMessage);

    /**
     * The timeout in milliseconds is passed along with the event.
     */
    void trackTimedEvent(String url, long timeoutMillis, String readyState);

    void trackPair(String str, String str2);

    void trackUserEvent(String str, String str2);

    void trackScreen(String str);
}
