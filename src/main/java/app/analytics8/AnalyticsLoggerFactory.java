/*
 * Builds an AnalyticsLogger from one string argument.
 */
package app.analytics8;

public interface AnalyticsLoggerFactory {
    AnalyticsLogger createLogger(String str);
}
