/*
 * Keeps registries of histograms and bucket ranges for each key, so that a name resolves to one
 * shared histogram and repeated ranges to one registered ranges object. Each companion method
 * takes a single lock and lazily creates the instance. It then fetches or creates the
 * HistogramStore for the key and delegates to it. Each constructor call stores the earlier
 * instance in previous and replaces the static instance. Saving a snapshot hands a key's
 * histograms, sorted by name, to a SnapshotManager.
 */
package metrics.histogram

import collection.StringKeyedMap
import java.util.Arrays

internal class HistogramCache private constructor() {
    /**
     * This is initialised before init runs, so it holds the instance being replaced.
     */
    private val previous: HistogramCache? = instance
    private val registry = StringKeyedMap<String, HistogramStore>()

    init {
        instance = this
    }

    private class HistogramStore {
        private val histogramMap = StringKeyedMap<String, HistogramBase>()
        private val rangesMap = StringKeyedMap<BucketRanges, BucketRanges>()

        fun getHistogram(name: String): HistogramBase? = histogramMap[name]

        /**
         * The values are copied into a new array, so sorting in saveTo reorders the copy and not
         * the map.
         */
        fun getHistograms(): Array<HistogramBase> =
            (0 until histogramMap.size()).map { histogramMap.valueAt(it) }.toTypedArray()

        fun saveTo(snapshotManager: SnapshotManager) {
            snapshotManager.takeSnapshots(sortHistograms(getHistograms()))
        }

        // Returns the already registered histogram with the same name, or registers this one.
        fun canonicalizeHistogram(histogram: HistogramBase): HistogramBase {
            // For a duplicate name, the histogram registered first is returned and the argument is
            // not stored.
            val existing = histogramMap[histogram.name]
            if (existing == null) {
                histogramMap.put(histogram.name, histogram)
                return histogram
            }
            return existing
        }

        // Returns the already registered equal ranges, or registers these.
        fun canonicalizeRanges(ranges: BucketRanges): BucketRanges {
            val existing = rangesMap[ranges]
            if (existing == null) {
                rangesMap.put(ranges, ranges)
                return ranges
            }
            return existing
        }
    }

    companion object {
        private var instance: HistogramCache? = null

        private val lock = Any()

        private val comparator = Comparator { a: HistogramBase, b: HistogramBase -> a.name.compareTo(b.name) }

        fun getHistogram(key: String, name: String): HistogramBase? = synchronized(lock) {
            ensureInitialized()
            getStore(key).getHistogram(name)
        }

        fun saveSnapshot(key: String, snapshotManager: SnapshotManager) = synchronized(lock) {
            ensureInitialized()
            getStore(key).saveTo(snapshotManager)
        }

        fun canonicalizeHistogram(key: String, histogram: HistogramBase) = synchronized(lock) {
            ensureInitialized()
            getStore(key).canonicalizeHistogram(histogram)
        }

        fun canonicalizeRanges(key: String, ranges: BucketRanges): BucketRanges {
            // Validation runs outside the lock, so invalid ranges fail before any registry is
            // touched.
            ranges.validate()
            return synchronized(lock) {
                ensureInitialized()
                getStore(key).canonicalizeRanges(ranges)
            }
        }

        fun sortHistograms(histograms: Array<HistogramBase>): Array<HistogramBase> {
            Arrays.sort(histograms, comparator)
            return histograms
        }

        /**
         * The caller must hold the lock after ensureInitialized, because instance is dereferenced
         * with !!. An unknown key gets a new empty store.
         */
        private fun getStore(key: String): HistogramStore {
            if (!instance!!.registry.containsKey(key)) {
                instance!!.registry.put(key, HistogramStore())
            }
            return instance!!.registry[key]!!
        }

        private fun ensureInitialized() {
            if (instance == null) {
                HistogramCache()
            }
        }
    }
}
