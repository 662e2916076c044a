/*
 * Converts a BenchmarkSequenceDump into a BenchmarkSequence object through the toSequence method.
 */
package app.benchmark;

import com.yandex.plus.core.benchmark.BenchmarkSequence;
import com.yandex.plus.core.benchmark.BenchmarkSequenceDump;

public interface BenchmarkSequenceDumpMapper {
   BenchmarkSequence toSequence(BenchmarkSequenceDump dump);
}
