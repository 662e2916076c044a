package app.telemetry;

import io.opentelemetry.api.common.f_2;
import io.opentelemetry.api.trace.k_2;

/**
 * Span context, timestamp and attributes shared by value sources.
 */
public interface TraceContext {
    k_2 getSpanContext();
    long getTimestamp();
    f_2 getAttributes();
}
