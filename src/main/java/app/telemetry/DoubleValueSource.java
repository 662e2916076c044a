/*
 * TraceContext extended with one double reading.
 */
package app.telemetry;

public interface DoubleValueSource extends TraceContext {
    double getValue();
}
