/*
 * Fills a fixed set of cells by reservoir sampling. RandomSelector counts every offered
 * measurement and, for each one, draws a random index from 0 up to the number already seen. An
 * index inside the cell array replaces that cell, and a larger one drops the measurement. The two
 * factory methods differ only in whether the cell mapper is long or double.
 */
package app.metrics2;

import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.context.Context;
import io.opentelemetry.sdk.common.Clock;
import io.opentelemetry.sdk.metrics.internal.concurrent.AdderUtil;
import io.opentelemetry.sdk.metrics.internal.concurrent.LongAdder;

import io.opentelemetry.sdk.metrics.data.DoubleExemplarData;
import io.opentelemetry.sdk.metrics.data.LongExemplarData;

import java.util.Random;
import java.util.function.BiFunction;
import java.util.function.Supplier;

class RandomExemplarReservoir extends AbstractFixedReservoir {

  private RandomExemplarReservoir(
      Clock clock,
      int cellCount,
      Supplier randomSupplier,
      BiFunction cellMapper) {
    super(clock, cellCount, new RandomSelector(randomSupplier), cellMapper);
  }

  static RandomExemplarReservoir createDoubleReservoir2(
      Clock clock, int cellCount, Supplier randomSupplier) {
    return new RandomExemplarReservoir(clock, cellCount, randomSupplier, (BiFunction<ExemplarHolder, Attributes, DoubleExemplarData>) ExemplarHolder::toDoublePoint);
  }

  static RandomExemplarReservoir createLongReservoir2(
      Clock clock, int cellCount, Supplier randomSupplier) {
    return new RandomExemplarReservoir(clock, cellCount, randomSupplier, (BiFunction<ExemplarHolder, Attributes, LongExemplarData>) ExemplarHolder::toLongPoint);
  }

  static class RandomSelector implements ReservoirSelector {
    private final Supplier randomSupplier;
    private final LongAdder counter = AdderUtil.createLongAdder();

    /**
     * randomSupplier must produce a java.util.Random, because selectRandom casts its result.
     */
    private RandomSelector(Supplier randomSupplier) {
      this.randomSupplier = randomSupplier;
    }

    private int selectRandom(ExemplarHolder[] cells) {
      // The bound is the count seen so far plus one. The first offer always gets 0, and with 2
      // cells the third offer draws from 0 to 2, so it is kept with probability 2/3. Math.max
      // keeps the bound at least 1 if the counter's int value wraps negative, since nextInt
      // rejects bounds below 1.
      int indexToReplace = ((Random) randomSupplier.get()).nextInt(Math.max(counter.intValue() + 1, 1));
      counter.increment();
      if (indexToReplace >= cells.length) {
        return -1;
      }
      return indexToReplace;
    }

    @Override
    public int selectLong(
        ExemplarHolder[] cells,
        long value,
        Attributes attributes,
        Context spanContext) {
      return selectRandom(cells);
    }

    @Override
    public int selectDouble(
        ExemplarHolder[] cells,
        double value,
        Attributes attributes,
        Context spanContext) {
      return selectRandom(cells);
    }
  }
}
