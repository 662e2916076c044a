/*
 * Reservoir whose offer discards every measurement; LONG_INSTANCE and DOUBLE_INSTANCE are separate
 * objects with the same behavior.
 */
package app.metrics2;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.context.Context;

class NoopExemplarReservoir implements ExemplarReservoir {

  static final NoopExemplarReservoir LONG_INSTANCE = new NoopExemplarReservoir();
  static final NoopExemplarReservoir DOUBLE_INSTANCE = new NoopExemplarReservoir();

  private NoopExemplarReservoir() {}

  @Override
  public void offer(
    long value,
    Attributes attributes,
    Context context
  ) {}
}
