package app.cache2

import collection.LruCache2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

/**
 * Holds latest values passed to it with fast access by key provided by getKey.
 */
abstract class KeyedCache<V : Any>(getKey: (V) -> Any, maxSize: Int = DEFAULT_CACHE_SIZE) {
    private val lru: LruCache2<Any, V>
    private val keyPicker: (V) -> Any
    private val updates: MutableSharedFlow<Unit> = MutableSharedFlow(
            replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Observes the value by key.
     *
     * @param key key to separate values from
     * @return flow of values by key (existing or refreshed)
     */
    fun observe(key: Any): Flow<V> {
        // Every update re-reads this key, and the distinct step drops emissions where its value
        // did not change.
        return updates
                .map { lru.get(key) }
                .filterNotNull()
                .distinctUntilChanged()
    }

    /**
     * Refreshes a value in a cache.
     */
    fun put(value: V) {
        lru.put(keyPicker(value), value)
        // tryEmit never suspends; with replay 1 and drop-oldest, missed signals collapse into the
        // latest.
        updates.tryEmit(Unit)
    }

    /**
     * Refreshes values in a cache.
     */
    fun putAll(values: List<V>) {
        for (obj in values) {
            lru.put(keyPicker(obj), obj)
        }
        // One signal after the whole batch, so observers see the batch only after every value is
        // stored.
        updates.tryEmit(Unit)
    }

    companion object {
        private const val DEFAULT_CACHE_SIZE = 30
    }

    /**
     * Creates a cache with specific maximum size.
     *
     * @param getKey function producing the key in cache for each object
     * @param maxSize maximum size of cache in elements
     */
    init {
        lru = LruCache2(maxSize)
        this.keyPicker = getKey
    }

}
