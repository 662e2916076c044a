/*
 * Accepts a Benchmark object for reporting through the single report method.
 */
package app.benchmark;

import com.yandex.plus.core.benchmark.Benchmark;

public interface BenchmarkReporter {
   void report(Benchmark benchmark);
}
