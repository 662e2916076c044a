/*
 * Converts a BenchmarkDump into a Benchmark object through toBenchmark.
 */
package app.benchmark;

import com.yandex.plus.core.benchmark.Benchmark;
import com.yandex.plus.core.benchmark.BenchmarkDump;

public interface BenchmarkDumpMapper {
   Benchmark toBenchmark(BenchmarkDump dump);
}
