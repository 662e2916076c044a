package com.yandex.messaging.internal.authorized.connection

import app.common.TimeProvider
import debug.Assertions
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

/**
 * Class for calculating the total offline state and synchronization times
 */

class ConnectionTimings @Inject constructor() {
    /**
     * Times come from elapsedRealtime, so they are unaffected by wall-clock changes; 0 means not
     * yet recorded.
     */
    private var offlineStartTime: Long = 0
    private var offlineEndTime: Long = 0

    private var syncStartTime: Long = 0
    private var syncEndTime: Long = 0

    private var totalOfflineTime: Long = 0
    private var totalSyncTime: Long = 0

    private val status = AtomicReference<ConnectionStatus>(ConnectionStatus.IdleStatus)

    /**
     * Returns the total time spent in the offline state since application start.
     */
    fun getTotalOfflineTime(): Long = totalOfflineTime

    /**
     * Returns the total time spent in the synchronization state since application start.
     */
    fun getTotalSyncTime(): Long = totalSyncTime

    /**
     * Returns the time of the last offline connection.
     * 0 if the offline status has not been reached yet
     */
    fun getLastOfflineDuration(): Long {
        // Both ends must be set; until the current offline period ends the duration is 0.
        if (offlineEndTime != 0L && offlineStartTime != 0L) {
            Assertions.assertTrue(offlineEndTime > offlineStartTime)
            return offlineEndTime - offlineStartTime
        }

        return 0
    }

    /**
     * Returns the last synchronization time.
     * 0 if synchronization status has not been reached yet
     */
    fun getLastSyncDuration(): Long {
        if (syncStartTime != 0L && syncEndTime != 0L) {
            Assertions.assertTrue(syncEndTime > syncStartTime)
            return syncEndTime - syncStartTime
        }

        return 0
    }

    /**
     * Returns the time of the start of the last offline connection.
     */
    fun getOfflineStartTime(): Long = offlineStartTime

    /**
     * Returns the current connection status.
     */
    fun getStatus(): ConnectionStatus = status.get()

    /**
     * Returns the time of the last synchronization.
     */
    fun getSyncEndTime(): Long = syncEndTime

    /**
     * Sets the current connection status.
     */
    fun setStatus(newStatus: ConnectionStatus) {
        // Every later comparison reads the old status, since the stored value is replaced only at
        // the end.
        val oldStatus = getStatus()

        // Only the entry into offline records a start time, so repeated Offline updates do not
        // restart it.
        if (oldStatus != ConnectionStatus.OfflineStatus && newStatus == ConnectionStatus.OfflineStatus) {
            offlineStartTime = TimeProvider.getInstance().elapsedRealtime()
            offlineEndTime = 0

            // reset sync timings if connection change to offline
            syncStartTime = 0
            syncEndTime = 0
        }

        if (getStatus() == ConnectionStatus.OfflineStatus && newStatus != ConnectionStatus.OfflineStatus) {
            offlineEndTime = TimeProvider.getInstance().elapsedRealtime()
            // For example, offline from 1000 to 4000 adds 3000 to the total.
            totalOfflineTime += offlineEndTime - offlineStartTime
        }

        if (getStatus() != ConnectionStatus.Synchronizing && newStatus == ConnectionStatus.Synchronizing) {
            syncStartTime = TimeProvider.getInstance().elapsedRealtime()
            // A new sync clears the end time so the last duration reads 0 while syncing is in
            // progress.
            syncEndTime = 0
        }

        if (getStatus() == ConnectionStatus.Synchronizing && newStatus != ConnectionStatus.Synchronizing) {
            syncEndTime = TimeProvider.getInstance().elapsedRealtime()
            totalSyncTime += syncEndTime - syncStartTime
        }

        status.set(newStatus)
    }
}
