/*
 * Holds a fixed number of exemplar cells, each an ExemplarHolder sharing the given clock. For each
 * long or double offer, the ReservoirSelector picks a cell index or -1. A result of -1 drops the
 * measurement; any other index overwrites that cell with the value, attributes and span context.
 * Subclasses set the cell count and the selector.
 */
package app.metrics2;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.context.Context;
import io.opentelemetry.sdk.common.Clock;

import java.util.function.BiFunction;

abstract class AbstractFixedReservoir implements ExemplarReservoir {
  private final ExemplarHolder[] cells;
  private final ReservoirSelector selector;
  private final BiFunction cellMapper;
  private volatile boolean hasRecorded = false;

  AbstractFixedReservoir(
      Clock clock,
      int cellCount,
      ReservoirSelector selector,
      BiFunction cellMapper) {
    cells = new ExemplarHolder[cellCount];
    for (int i = 0; i < cellCount; i++) {
      cells[i] = new ExemplarHolder(clock);
    }
    this.selector = selector;
    this.cellMapper = cellMapper;
  }

  @Override
  public void offer(long value, Attributes attributes, Context spanContext) {
    int selectedIndex = selector.selectLong(cells, value, attributes, spanContext);
    // The selector must return -1 or an index below the cell count; any other value makes the
    // array access throw.
    if (selectedIndex != -1) {
      cells[selectedIndex].recordLong(value, attributes, spanContext);
      hasRecorded = true;
    }
  }

  public void offerDouble(double value, Attributes attributes, Context spanContext) {
    int selectedIndex = selector.selectDouble(cells, value, attributes, spanContext);
    if (selectedIndex != -1) {
      cells[selectedIndex].recordDouble(value, attributes, spanContext);
      hasRecorded = true;
    }
  }

}
