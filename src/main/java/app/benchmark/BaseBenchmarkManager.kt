/*
 * Builds benchmarks and sequences whose params are one handle per factory, created under the
 * benchmark's name, and hands finished benchmarks to reporters on a coroutine scope using the
 * default dispatcher. The enabled flag, factory list, reporter list and scope are each resolved
 * lazily on first use and then kept, so the flag is read only once. When disabled, benchmarks get
 * empty params and report launches nothing. Reporters that are ActionListeners read extra params
 * through a callback that asks this manager for the provider last set via setOnCloseCallback.
 */
package app.benchmark

import app.brand.ActionListener
import app.dispatchers.DispatchersProvider
import com.yandex.plus.core.benchmark.Benchmark
import com.yandex.plus.core.benchmark.BenchmarkDump
import com.yandex.plus.core.benchmark.BenchmarkImpl
import com.yandex.plus.core.benchmark.BenchmarkSequence
import com.yandex.plus.core.benchmark.BenchmarkSequenceDump
import com.yandex.plus.core.benchmark.BenchmarkSequenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.Volatile

/**
 * Base benchmark manager that builds benchmarks with params from the enabled providers
 * and hands finished benchmarks to the reporters.
 */
abstract class BaseBenchmarkManager(
    isEnabled: () -> Boolean,
    providers: List<Pair<BenchmarkHandleFactory, BenchmarkReporterProvider>>,
    private val timeSource: Clock,
    dispatchersProvider: DispatchersProvider
) : BenchmarkApi {

    /**
     * Volatile so a provider set on one thread is seen by reporter callbacks running on the
     * dispatcher; by default no extras are added.
     */
    @Volatile
    private var extraParamsProvider: () -> Map<String, Any?> = {
        emptyMap()
    }

    /**
     * The isEnabled lambda runs once, on first access, and its answer holds for the manager's
     * lifetime.
     */
    private val enabled: Lazy<Boolean> = lazy(isEnabled)

    /**
     * If the manager is disabled at first use this stays empty, so every getParams call returns an
     * empty list.
     */
    private val activeProviders: Lazy<List<BenchmarkHandleFactory>> = lazy {
        filterEnabledProviders(providers)
    }

    private val listeners: Lazy<List<BenchmarkReporter>> = lazy {
        createListeners(providers)
    }

    private val dispatchers: Lazy<CoroutineScope> = lazy {
        createDispatchers(dispatchersProvider)
    }

    override fun getSequence(): BenchmarkSequence {
        // The function itself is passed, not its result, so the sequence can request handles for
        // names it picks later.
        val paramsProvider = this::getParams
        return BenchmarkSequenceImpl(paramsProvider, timeSource)
    }

    override fun toBenchmark(dump: BenchmarkDump): Benchmark {
        val params = getParams(dump.name)
        return BenchmarkImpl(params, timeSource, dump)
    }

    override fun createBenchmark(name: String): Benchmark {
        val params = getParams(name)
        return BenchmarkImpl(name, params, timeSource)
    }

    override fun report(benchmark: Benchmark) {
        // When disabled the reporter list and scope are never built.
        if (isEnabled()) {
            getDispatchers().launch {
                getListeners().forEach { reporter ->
                    reporter.report(benchmark)
                }
            }
        }
    }

    override fun toSequence(dump: BenchmarkSequenceDump): BenchmarkSequence {
        val paramsProvider = this::getParams
        return BenchmarkSequenceImpl(paramsProvider, timeSource, dump)
    }

    @Suppress("UNCHECKED_CAST")
    override fun setOnCloseCallback(provider: Function0<*>) {
        // This replaces any earlier provider, and reporters built earlier still see it because
        // their callback reads it at each report.
        this.extraParamsProvider = provider as () -> Map<String, Any?>
    }

    private fun isEnabled(): Boolean = enabled.value

    private fun filterEnabledProviders(
        providers: List<Pair<BenchmarkHandleFactory, BenchmarkReporterProvider>>
    ): List<BenchmarkHandleFactory> = if (isEnabled()) {
        providers.map { it.first }
    } else {
        emptyList()
    }

    private fun getProviders(): List<BenchmarkHandleFactory> = activeProviders.value

    private fun getParams(name: String): List<BenchmarkHandle> = getProviders().map { histogramProvider ->
        histogramProvider.createHandle(name)
    }

    private fun getExtraParams(): Map<String, Any?> = extraParamsProvider.invoke()

    private fun getDispatchers(): CoroutineScope = dispatchers.value

    private fun getListeners(): List<BenchmarkReporter> = listeners.value

    private fun createDispatchers(dispatchersProvider: DispatchersProvider): CoroutineScope = CoroutineScope(
        context = dispatchersProvider.defaultDispatcher()
    )

    private fun createListeners(
        providers: List<Pair<BenchmarkHandleFactory, BenchmarkReporterProvider>>
    ): List<BenchmarkReporter> {
        val listeners = mutableListOf<BenchmarkReporter>()
        // Runs once, on the first enabled report; each provider's getReporter is called once and
        // null reporters are skipped.
        for ((_, reporterProvider) in providers) {
            val reporter = reporterProvider.getReporter()
            val listener = reporter as? ActionListener
            // The callback defers to getExtraParams instead of capturing the current provider, so
            // later setOnCloseCallback calls still reach these reporters.
            listener?.setOnCloseCallback {
                getExtraParams()
            }
            if (reporter != null) {
                listeners.add(reporter)
            }
        }
        return listeners
    }
}
