/*
 * Wraps another reservoir and forwards each offer only when the Sampler approves it; for example,
 * with the always-off sampler nothing ever reaches the delegate.
 */
package app.metrics2;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.context.Context;

class FilteredExemplarReservoir implements ExemplarReservoir {
  private final Sampler filter;
  private final ExemplarReservoir delegate;

  FilteredExemplarReservoir(Sampler filter, ExemplarReservoir delegate) {
    this.filter = filter;
    this.delegate = delegate;
  }

  @Override
  public void offer(long value, Attributes attributes, Context spanContext) {
    if (filter.shouldSample(value, attributes, spanContext)) {
      delegate.offer(value, attributes, spanContext);
    }
  }
}
