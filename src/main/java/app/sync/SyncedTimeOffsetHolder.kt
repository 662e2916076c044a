/*
 * Keeps one persisted clock offset snapshot and decides when a new one replaces it. Construction
 * drops a snapshot older than 72 hours. update lets NTP snapshots always win, while server ones
 * replace only a missing, stale or far-off value. getOffset returns the stored offset or 0. A
 * ReentrantLock wraps each access so update's check and write are not interleaved with other calls
 * on this instance.
 */
package app.sync

import com.lanvivan.core.data.sync.SyncedTimeOffsetSnapshot
import com.lanvivan.core.data.sync.SyncedTimeOffsetSource
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import kotlin.concurrent.withLock
import kotlin.math.abs

class SyncedTimeOffsetHolder @Inject constructor(
    private val preference: SyncedTimeOffsetHolder2,
    private val timeReporter: SyncedTimeLogger,
) {

    companion object {
        /**
         * In milliseconds: 10 minutes of allowed drift, freshness of 2 hours for NTP and 1 hour
         * for server snapshots, eviction after 72 hours.
         */
        private const val MAX_TIME_OFFSET_DRIFT_MS = 10 * 60 * 1_000
        private const val NTP_SYNC_DIFF_MS = 2 * 60 * 60 * 1_000
        private const val SERVER_SYNC_DIFF_MS = 60 * 60 * 1_000
        private const val EVICTION_TIME = 72 * 60 * 60 * 1_000
    }

    private val lock = ReentrantLock()

    init {
        evictStale()
    }

    private fun isDrifted(existing: SyncedTimeOffsetSnapshot, offsetMillis: Long): Boolean =
        abs(existing.offsetMillis - offsetMillis) > MAX_TIME_OFFSET_DRIFT_MS

    /**
     * Fresh means younger than the source's window: an NTP snapshot synced 90 minutes ago is
     * fresh, a server one of the same age is not.
     */
    private fun isFresh(snapshot: SyncedTimeOffsetSnapshot): Boolean = when (snapshot.source) {
        // Special treatment: cached offset has no metadata, it's considered stale
        null -> false
        SyncedTimeOffsetSource.NTP -> {
            System.currentTimeMillis() - snapshot.lastSyncSystemTimeMillis < NTP_SYNC_DIFF_MS
        }
        SyncedTimeOffsetSource.SERVER -> {
            System.currentTimeMillis() - snapshot.lastSyncSystemTimeMillis < SERVER_SYNC_DIFF_MS
        }
    }

    private fun evictStale() {
        lock.withLock {
            val currentOffset = preference.value ?: return

            val now = System.currentTimeMillis()
            // A zero sync time is never evicted; abs also evicts times more than 72 hours ahead,
            // as after the wall clock is set back.
            if (currentOffset.lastSyncSystemTimeMillis != 0L &&
                abs(now - currentOffset.lastSyncSystemTimeMillis) > EVICTION_TIME) {
                timeReporter.logTimeOffsetCleared()

                preference.value = null
            }
        }
    }

    /** Gets the time offset saved in the local storage. */
    fun getOffset(): Long = lock.withLock {
        preference.value?.offsetMillis ?: 0
    }

    /**
     * Stores given [snapshot] in local storage, replaces already existing value according to inner
     * policy.
     */
    fun update(snapshot: SyncedTimeOffsetSnapshot) = lock.withLock {
        val currentOffset = preference.value

        // With a stored NTP offset of 500 synced 30 minutes ago, a server snapshot of 2_000 is
        // dropped: the old value is fresh and differs by only 1_500 ms. A null-source snapshot is
        // stored only when nothing is stored yet.
        if (currentOffset == null || when (snapshot.source) {
            SyncedTimeOffsetSource.NTP -> true
            SyncedTimeOffsetSource.SERVER -> !isFresh(currentOffset) || isDrifted(currentOffset, snapshot.offsetMillis)
            null -> false
        }) {
            timeReporter.logTimeOffsetUpdate(snapshot)

            preference.value = snapshot
        }
    }
}
