/*
 * Keeps per-resource, per-version counters in one preferences map, replacing the whole stored map
 * on each write.
 */
package app.sync6

import com.lanvivan.core.storage.preferences.base.Preferences

import javax.inject.Inject

class SyncMigrationCountersStore @Inject constructor() : CountersCache {
    /**
     * Synchronized so two writers on this instance cannot both copy the old map and overwrite each
     * other; e.g. {"x": {3: 5}} with setCounter("x", 4, 2) stores {"x": {3: 5, 4: 2}}.
     */
    @Synchronized
    override fun setCounter(resourceName: String, version: Int, count: Long) {
        val state = Preferences.syncMigrationCountersState.toMutableMap()
        val counters = state[resourceName]?.toMutableMap() ?: mutableMapOf()
        counters[version] = count
        state[resourceName] = counters
        Preferences.syncMigrationCountersState = state
    }

    @Synchronized
    override fun getCounter(resourceName: String, version: Int): Long {
        // Unknown resources or versions read as 0.
        return Preferences.syncMigrationCountersState[resourceName]?.get(version) ?: 0L
    }
}
