/*
 * TraceContext extended with one long reading.
 */
package app.telemetry;

public interface LongValueSource extends TraceContext {
    long getValue();
}
