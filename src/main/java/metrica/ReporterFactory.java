/*
 * Creates an EventReporter for a given session identifier.
 */
package metrica;

public interface ReporterFactory {
    EventReporter createReporter(String sessionId);
}
