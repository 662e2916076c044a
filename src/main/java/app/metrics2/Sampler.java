package app.metrics2;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.context.Context;

/** Decides which measurements should be treated as sampling candidates for exemplars. */
public interface Sampler {

  /** Returns a sampler that never samples. */
static Sampler alwaysOff() {
    // Returns the shared instance rather than allocating a new sampler.
    return AlwaysOffSampler.INSTANCE;
  }

  /** Returns a sampler that delegates to the parent context span sampling decision. */
  static Sampler parentBased() {
    // Shared instance; the decision depends only on the context passed in.
    return ParentSampler.INSTANCE;
  }

  /** Returns whether a measurement should be considered for exemplar storage. */
  boolean shouldSample(
      long value,
      Attributes attributes,
      Context spanContext);
}
