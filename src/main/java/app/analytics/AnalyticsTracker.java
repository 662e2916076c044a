/*
 * Declares analytics callbacks. Purchases, restores, views, clicks and dismissals take a
 * component, an element and extra text. Errors take an error code and message instead, and screens
 * and raw events take one string.
 */
package app.analytics;

public interface AnalyticsTracker {
    void trackPurchase(String component, String element, String additionalInfo);
    void trackRestore(String component, String element, String additionalInfo);
    void trackError(String component, String element, String errorCode, String message);
    void trackView(String component, String element, String additionalInfo);
    void trackScreen(String params);
    void trackClick(String component, String element, String additionalInfo);
    void trackDismiss(String component, String element, String additionalInfo);
    void trackEvent(String event);

}
