package plus.benchmark

import app.benchmark.BenchmarkApi
import app.support.getOrPut
import com.yandex.plus.core.benchmark.Benchmark
import com.yandex.plus.core.benchmark.BenchmarkDump
import com.yandex.plus.core.benchmark.BenchmarkSequence
import com.yandex.plus.core.benchmark.BenchmarkSequenceDump
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

/**
 * Ленивый реестр бенчмарков и дефолтной последовательности.
 * Держит кэш созданных бенчмарков и активную последовательность (восстановленную из дампа, если есть).
 *
 * - При наличии списка [BenchmarkDump] создаёт именованные бенчмарки.
 * - Если дамп последовательности отсутствует/некорректен — берёт дефолтную последовательность из [BenchmarkApi].
 */
public class BenchmarkRegistry(
    private final val benchmarker: BenchmarkApi,
    benchmarkDumps: Collection<BenchmarkDump>?,
    sequenceDump: BenchmarkSequenceDump?,
) : BenchmarkSource {
  /**
   * Built on first access only. If two dumps share a name, associateBy keeps the last one. A null
   * dump list gives an empty map that fills on demand.
   */
  private final val benchmarksByName: ConcurrentMap<String, Benchmark> by lazy {
    benchmarkDumps?.let { dumps ->
        ConcurrentHashMap(dumps.map { benchmarker.toBenchmark(it) }.associateBy { it.name })
    } ?: ConcurrentHashMap()
  }

  /**
   * Resolved once. A given dump always wins over the default sequence from the benchmarker.
   */
  override public final val defaultSequence: BenchmarkSequence by lazy {
    sequenceDump?.let { dump ->
        benchmarker.toSequence(dump)
    } ?: benchmarker.sequence

  }

  /**
   * Возвращает (или создаёт) бенчмарк с указанным именем.
   * Результат кэшируется.
   */
  override public final fun getBenchmark(name: String): Benchmark {
    // Missing names are created through the benchmarker and stored, so later calls return the same
    // instance.
    return benchmarksByName.getOrPut(name) { benchmarker.createBenchmark(name) }
  }

  /** Все известные/созданные бенчмарки. */
  override public final fun getAllBenchmarks(): Collection<Benchmark> {
    // A live view of the map, so benchmarks created later also appear in it.
    return benchmarksByName.values
  }
}
