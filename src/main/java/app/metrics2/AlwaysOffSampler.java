/*
 * Sampler whose shouldSample returns false for every input, so a filtered reservoir using it never
 * forwards anything; the private constructor leaves a single shared INSTANCE.
 */
package app.metrics2;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.context.Context;

/** Sampler that never samples. */
public final class AlwaysOffSampler implements Sampler {

  static final Sampler INSTANCE = new AlwaysOffSampler();

  private AlwaysOffSampler() {}

  @Override
  public boolean shouldSample(
      long value, Attributes attributes,
      Context parentContext) {
    return false;
  }
}
