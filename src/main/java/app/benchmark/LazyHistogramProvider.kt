/*
 * Returns one HistogramParams with the given prefix, built on first request and shared by every
 * call, so the benchmark name is ignored.
 */
package app.benchmark

/**
 * Lazily creates a single histogram handle per provider instance.
 */
class LazyHistogramProvider(histogramPrefix: String) : BenchmarkHandleFactory {

    private fun getHistogram(): BenchmarkHandle = histogramLazy.value

    private val histogramLazy: Lazy<HistogramParams> = lazy {
        createHistogram(histogramPrefix)
    }

    override fun createHandle(name: String): BenchmarkHandle = getHistogram()

    companion object {
        private fun createHistogram(prefix: String): HistogramParams = HistogramParams(prefix)
    }
}
