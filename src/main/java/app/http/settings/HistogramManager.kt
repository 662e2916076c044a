package app.http.settings

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import kotlin.concurrent.withLock
import metrics.histogram.HistogramBase
import metrics.histogram.HistogramFactory

/**
 * Keeps one wrapper per histogram name and builds it only the first time that name is requested.
 */
class HistogramManager @Inject constructor() {

    private val histogramCache = ConcurrentHashMap<String, HistogramWrapper>()
    private val lock = ReentrantLock()

    fun getLongTimesHistogram2(name: String): TimeoutSetter =
        getOrCreateHistogram(name) { HistogramFactory.getLongTimesHistogram(name) }

    fun getPercentageHistogram2(name: String): PercentageHistogram =
        getOrCreateHistogram(name) { HistogramFactory.getPercentageHistogram(name) }

    /**
     * The cache is keyed by name alone, so a later request of the other kind gets the first
     * wrapper. That works because the wrapper implements both interfaces. The factory runs while
     * the lock is held, so a slow factory delays every other first-time creation.
     */
    private fun getOrCreateHistogram(
        name: String,
        factory: () -> HistogramBase
    ): HistogramWrapper {
        // Fast path: try to get from cache without lock
        histogramCache[name]?.let { return it }

        // Slow path: use lock to create if not exists
        return lock.withLock {
            // Double-check after acquiring lock - another thread might have created it
            histogramCache[name] ?: run {
                val histogram = factory()
                val wrapper = HistogramWrapper(histogram)

                // Safe to put - we're in the lock
                histogramCache[name] = wrapper
                // This wrapper stays cached for the life of the manager, and every later caller
                // gets this same instance.
                wrapper
            }
        }
    }
}
