/*
 * Common base of the value sources, exposing an OpenTelemetry span context, a timestamp and
 * attributes.
 */
package app.telemetry;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.trace.SpanContext;

public interface TraceContext {
    SpanContext getSpanContext();
    long getTimestamp();
    Attributes getAttributes();
}
