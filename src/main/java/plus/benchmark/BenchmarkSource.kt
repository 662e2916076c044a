package plus.benchmark

import com.yandex.plus.core.benchmark.Benchmark
import com.yandex.plus.core.benchmark.BenchmarkSequence

/**
 * Where a scenario takes its benchmarks from: one by name (created on first use), all of them,
 * and the sequence they are reported in.
 */
interface BenchmarkSource {
    val defaultSequence: BenchmarkSequence

    fun getBenchmark(name: String): Benchmark

    fun getAllBenchmarks(): Collection<Benchmark>
}
