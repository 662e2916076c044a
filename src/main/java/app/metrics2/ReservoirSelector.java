package app.metrics2;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.context.Context;

interface ReservoirSelector {

  /** Returns a candidate index, or {@code -1} if the measurement should be dropped. */
  int selectLong(ExemplarHolder[] cells, long value, Attributes attributes, Context context);

  /** Returns a candidate index, or {@code -1} if the measurement should be dropped. */
  int selectDouble(
      ExemplarHolder[] cells,
      double value,
      Attributes attributes,
      Context context);
}
