/*
 * Stores the last progress sync time in preferences, so it survives restarts between sync runs.
 */
package app.sync2

import com.lanvivan.core.data.repository.PrefsRepository
import javax.inject.Inject

class PrefsProgressTimeStore @Inject constructor(
    private val prefsRepository: PrefsRepository
) : SyncClock {

    override fun setLastSync(timestamp: Long) {
        prefsRepository.lastSyncV3ProgressTime = timestamp
    }

    override fun getLastSync(): Long {
        return prefsRepository.lastSyncV3ProgressTime
    }

}
