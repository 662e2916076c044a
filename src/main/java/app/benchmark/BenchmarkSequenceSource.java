/*
 * Supplies a BenchmarkSequence on demand through the single getSequence method.
 */
package app.benchmark;

import com.yandex.plus.core.benchmark.BenchmarkSequence;

public interface BenchmarkSequenceSource {
   BenchmarkSequence getSequence();
}
