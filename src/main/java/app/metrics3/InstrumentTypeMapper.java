package app.metrics3;

import io.opentelemetry.sdk.metrics.InstrumentType;

/**
 * Maps an {@link InstrumentType} to an int value.
 */
public interface InstrumentTypeMapper {
  /**
   * Returns the int that stands for the given instrument type.
   */
  int mapType(InstrumentType instrumentType);
}
