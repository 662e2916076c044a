/*
 * Creates a Benchmark identified by the given name string.
 */
package app.benchmark;

import com.yandex.plus.core.benchmark.Benchmark;

public interface BenchmarkFactory {
   Benchmark createBenchmark(String name);
}
