/*
 * Creates an AnalyticsAttributes sink for a given session identifier.
 */
package metrica;

public interface ProfileReporterFactory {
    AnalyticsAttributes createSink(String sessionId);
}
