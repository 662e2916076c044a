package app.metrics2;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.trace.Span;
import io.opentelemetry.context.Context;

/**
 * A sampler that only samples measures if the parent span in the given context is
 * sampled.
 */
public final class ParentSampler implements Sampler {

  static final Sampler INSTANCE = new ParentSampler();

  private ParentSampler() {}

  private static boolean isParentSampled(Context parentContext) {
    // The parent span from the context decides; the sampler adds no rule of its own.
    return Span.fromContext(parentContext).getSpanContext().isSampled();
  }

  @Override
  public boolean shouldSample(
      long unused, Attributes unsuded2, Context parentContext) {
    // Value and attributes are ignored; only the context matters.
    return isParentSampled(parentContext);
  }
}
