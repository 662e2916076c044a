package app.metrics2;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.context.Context;
import io.opentelemetry.sdk.common.Clock;

import java.util.List;
import java.util.function.Supplier;

/** Collects exemplar candidates from measurements. */
public interface ExemplarReservoir {

  /** Returns a random-sampling reservoir producing double exemplars. */
static ExemplarReservoir createDoubleReservoir(
      Clock clock, int size, Supplier randomSupplier) {
    // Picks cells at random; size sets the number of cells kept.
    return RandomExemplarReservoir.createDoubleReservoir2(clock, size, randomSupplier);
  }

  /** Returns a reservoir that filters measures before delegating to {@code delegate}. */
  static ExemplarReservoir createFiltered(Sampler filter, ExemplarReservoir delegate) {
    // The filter runs before the delegate, so rejected measurements never reach it.
    return new FilteredExemplarReservoir(filter, delegate);
  }

  /** Returns a reservoir that records no long exemplars. */
  static ExemplarReservoir noopLong() {
    // Shared instance; offers are discarded.
    return NoopExemplarReservoir.LONG_INSTANCE;
  }

  /** Returns a reservoir that records no floating-point exemplars. */
  static ExemplarReservoir noopDouble() {
    // Separate instance from the long one, though both discard everything.
    return NoopExemplarReservoir.DOUBLE_INSTANCE;
  }

  /** Returns a random-sampling reservoir producing long exemplars. */
  static ExemplarReservoir createLongReservoir(
      Clock clock, int size, Supplier randomSupplier) {
    // Same random selection as the double variant; cells are turned into long points.
    return RandomExemplarReservoir.createLongReservoir2(clock, size, randomSupplier);
  }

  /** Returns a histogram reservoir that stores one exemplar per configured bucket. */
  static ExemplarReservoir createHistogram(
      Clock clock, List boundaries) {
    // Keeps one cell per bucket, so n boundaries give n + 1 cells.
    return new HistogramExemplarReservoir(clock, boundaries);
  }

  /** Offers a measurement for possible exemplar storage. */
  void offer(long value, Attributes attributes, Context spanContext);
}
