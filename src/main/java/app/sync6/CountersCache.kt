package app.sync6

/**
 * Per-resource counters of the sync migration, by sync version.
 */
interface CountersCache {
    fun setCounter(resourceName: String, version: Int, count: Long)

    fun getCounter(resourceName: String, version: Int): Long
}
