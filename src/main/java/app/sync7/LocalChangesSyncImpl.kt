/*
 * Pushes locally recorded readings, listenings and viewings, then reports true only when each of
 * the three repositories confirms nothing is pending. sendLocalChanges sends in a fixed order and
 * then calls syncAll. Any exception while sending is logged and makes the result false without
 * checking pending state.
 */
package app.sync7

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.ListeningRepository
import com.lanvivan.core.data.room.repository.Reading2Repository
import com.lanvivan.core.data.room.repository.ViewingRepository
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope

class LocalChangesSyncImpl @Inject constructor(
    private val reading2Repository: Reading2Repository,
    private val listeningRepository: ListeningRepository,
    private val viewingRepository: ViewingRepository
) : LocalChangesSync {

    // Sends unsynced readings, listenings and viewings, then checks that everything is synced
    override suspend fun sendLocalChanges(): Boolean = coroutineScope {
        // One runCatching wraps all three sends, so a throw in an earlier step skips the later
        // ones.
        val isSendSuccess = runCatching {
            reading2Repository.syncUnsyncedReadings()
            listeningRepository.sendUnsyncedListenings()
            viewingRepository.syncUnsyncedViewings()
            true
        }.onFailure {
            Logger.log(
                Logger.Priority.ERROR,
                "error/sync/sendLocalChangesV2Error",
                null,
                it
            )
        }.getOrDefault(false)

        // After a failed send, false comes back at once and syncAll is never queried.
        if (!isSendSuccess) {
            return@coroutineScope false
        }
        syncAll()
    }

    override suspend fun syncAll(): Boolean = runCatching {
        // && short-circuits, so if readings aren't all synced, listenings and viewings aren't
        // checked. Any exception in a check also yields false.
        syncReading2() && syncListening() && syncViewing()
    }.getOrDefault(false)

    private suspend fun syncListening(): Boolean = listeningRepository.hasNoPendingListenings()

    private suspend fun syncReading2(): Boolean = reading2Repository.isAllSynced()

    private suspend fun syncViewing(): Boolean = viewingRepository.isQueueEmpty()
}
