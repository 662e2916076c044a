package app.metrics2;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanContext;
import io.opentelemetry.context.Context;
import io.opentelemetry.sdk.common.Clock;
import io.opentelemetry.sdk.metrics.internal.data.ImmutableDoubleExemplarData;
import io.opentelemetry.sdk.metrics.internal.data.ImmutableLongExemplarData;

import io.opentelemetry.sdk.metrics.data.DoubleExemplarData;
import io.opentelemetry.sdk.metrics.data.LongExemplarData;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

class ExemplarHolder {
  private final Clock clock;
  private SpanContext spanContext = SpanContext.getInvalid();
  private long timeNanos;
  /**
   * Null marks an empty slot, and the point methods return null until something is recorded.
   */
  @Nullable private Attributes attributes;
  private long longValue;
  private double doubleValue;

  ExemplarHolder(Clock clock) {
    this.clock = clock;
  }

  /**
   * Removes from the stored attributes every key found in filteredAttributes; for example, stored
   * {a, b} with filtered {a} gives {b}, and an empty filter returns the stored set unchanged.
   */
  private static Attributes dropAttributes(
      Attributes attributes,
      Attributes filteredAttributes) {
    if (filteredAttributes.isEmpty()) {
      return attributes;
    }
    Set keys = filteredAttributes.asMap().keySet();
    return attributes.toBuilder().removeIf(keys::contains).build();
  }

  private void updateState(Attributes attributes, Context context) {
    this.attributes = attributes;
    this.timeNanos = clock.now();
    Span span = Span.fromContext(context);
    // Only a valid span context replaces the stored one; otherwise the field keeps its current
    // value.
    if (span.getSpanContext().isValid()) {
      this.spanContext = span.getSpanContext();
    }
  }

  @Nullable
  synchronized DoubleExemplarData toDoublePoint(
      Attributes filteredAttributes) {
    if (this.attributes == null) {
      return null;
    }
    DoubleExemplarData point =
        ImmutableDoubleExemplarData.create(
            dropAttributes(this.attributes, filteredAttributes),
            timeNanos,
            spanContext,
            doubleValue);
    // Resetting here makes the next collection return null unless a new value has been recorded in
    // the meantime.
    reset();
    return point;
  }

  @Nullable
  synchronized LongExemplarData toLongPoint(
      Attributes filteredAttributes) {
    if (this.attributes == null) {
      return null;
    }
    LongExemplarData point =
        ImmutableLongExemplarData.create(
            dropAttributes(attributes, filteredAttributes),
            timeNanos,
            spanContext,
            longValue);
    reset();
    return point;
  }

  synchronized void recordDouble(double doubleValue, Attributes attributes, Context spanContext) {
    this.doubleValue = doubleValue;
    updateState(attributes, spanContext);
  }

  synchronized void recordLong(long longValue, Attributes attributes, Context spanContext) {
    this.longValue = longValue;
    updateState(attributes, spanContext);
  }

  synchronized void reset() {
    attributes = null;
    longValue = 0L;
    doubleValue = 0D;
    spanContext = SpanContext.getInvalid();
    timeNanos = 0L;
  }
}
