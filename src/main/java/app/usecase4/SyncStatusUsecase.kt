/*
 * Reports sync as complete when the remote sync state has a zero count.
 */
package app.usecase4

import com.lanvivan.core.data.room.repository.SyncRepository
import javax.inject.Inject

class SyncStatusUsecase @Inject constructor(
    private val syncRepository: SyncRepository
) {

    suspend fun isSynced(): Boolean {
        val result = syncRepository.fetchRemoteSyncState()
        // A null result gives false, as does any nonzero count.
        return result?.count == 0L
    }

}
