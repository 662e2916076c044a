/*
 * Picks the sequence number that sync resumes from. This is the smaller of the cache's last-sync
 * and max sequence numbers. It returns 0 instead when the stored database version is not 9, or
 * when the toggle is on but the repository has custom statuses switched off.
 */
package com.yandex.messaging.internal.authorized.sync

import checks.Assertions
import com.yandex.messaging.internal.storage.DatabaseRepository
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import dagger.Lazy
import app.config.parsing.SuperFlagExperiment
import javax.inject.Inject
import app.statuses.CustomStatusRepository

internal class SyncTimestampProvider @Inject constructor(
    private val repository: DatabaseRepository,
    private val customStatusesRepository: CustomStatusRepository,
    private val cacheStorage: MessengerCacheStorage,
    private val customStatusesFeatureToggle: Lazy<SuperFlagExperiment>
) {

    private val isCustomStatusesDisabled: Boolean
        get() {
            val toggle = customStatusesFeatureToggle.get()
            // With the toggle off, the repository is switched off as a side effect. This returns
            // false, so it does not force the 0 result.
            return if (!toggle.isEnabled()) {
                customStatusesRepository.setEnabled(false)
                false
            } else {
                !customStatusesRepository.isEnabled()
            }
        }

    private val shouldNotSync: Boolean
        get() = isVersionMismatch() || isCustomStatusesDisabled

    private fun isVersionMismatch(): Boolean {
        val version = repository.version
        Assertions.assertTrue(9 >= version)
        return version != 9
    }

    fun getSyncTimestamp(): Long {
        if (shouldNotSync) {
            return 0
        }
        // For example, a last sync of 120 and a max of 100 give 100.
        return minOf(cacheStorage.getLastSyncSeqNumber(), cacheStorage.getMaxSeqNumber())
    }
}
