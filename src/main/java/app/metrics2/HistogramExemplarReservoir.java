/*
 * Keeps one exemplar per histogram bucket, and the newest value in a bucket replaces the previous
 * one. Long offers go through the double path, so the cells hold double values.
 */
package app.metrics2;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.context.Context;
import io.opentelemetry.sdk.common.Clock;
import io.opentelemetry.sdk.metrics.internal.aggregator.ExplicitBucketHistogramUtils;

import io.opentelemetry.sdk.metrics.data.DoubleExemplarData;

import java.util.List;
import java.util.function.BiFunction;

class HistogramExemplarReservoir extends AbstractFixedReservoir {

  HistogramExemplarReservoir(Clock clock, List bucketBoundaries) {
    super(
        clock,
        bucketBoundaries.size() + 1,
        new BucketSelector(bucketBoundaries),
        (BiFunction<ExemplarHolder, Attributes, DoubleExemplarData>) ExemplarHolder::toDoublePoint);
  }

  @Override
  public void offer(long value, Attributes attributes, Context spanContext) {
    super.offerDouble(value, attributes, spanContext);
  }

  static class BucketSelector implements ReservoirSelector {
    private final double[] boundaries;

    private BucketSelector(List boundaries) {
      this.boundaries = ExplicitBucketHistogramUtils.createBoundaryArray(boundaries);
    }

    @Override
    public int selectLong(
        ExemplarHolder[] cells,
        long value,
        Attributes attributes,
        Context spanContext) {
      return selectDouble(cells, value, attributes, spanContext);
    }

    @Override
    public int selectDouble(
        ExemplarHolder[] cells,
        double value,
        Attributes attributes,
        Context spanContext) {
      // findBucketIndex returns the first boundary index whose boundary is at least the value, or
      // the boundary count if there is none. With [0, 10], 5 gives 1 and 12 gives 2. It never
      // returns -1, so no measurement is dropped.
      return ExplicitBucketHistogramUtils.findBucketIndex(boundaries, value);
    }
  }
}
