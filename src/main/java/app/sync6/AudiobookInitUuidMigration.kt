/*
 * Runs a one-time step for audiobook cards when the sync version moves to 3 from a lower one.
 * needsLocalMigration decides from the two versions and the local card count whether local work is
 * due. migrateRemote turns each server card's audiobook into a link entity and hands the batch to
 * AudiobookStore, returning false only when that store call throws.
 */
package app.sync6

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.AudiobookUuidPair
import com.lanvivan.core.data.local.store.AudiobookStore
import com.lanvivan.core.data.mapper.toAudiobookLinkEntity
import com.lanvivan.core.data.remote.model.AudioCardModel

import javax.inject.Inject

/**
 * Adds initUuid to [AudiobookUuidPair] when updating book cards from server.
 */
class AudiobookInitUuidMigration @Inject constructor(
    private val bookStoreLocal: AudiobookStore
) : CardSynchronizer<AudioCardModel> {

    private fun addInitUuids(remote: List<AudioCardModel>): Boolean {
        // Cards without an audiobook are dropped, so an empty or all-null list still reaches the
        // store as an empty batch.
        val initUuidUpdates = remote
            .mapNotNull {
                it.audiobook?.toAudiobookLinkEntity()
            }
        return try {
            val updated = bookStoreLocal.countByUuids(initUuidUpdates)
            val priority = Logger.Priority.DEBUG
            // The message string is built only when debug output is enabled.
            if (priority >= Logger.minPriority()) {
                Logger.log(priority, TAG, "initUuidUpdates = ${initUuidUpdates.size} updated $updated", null)
            }
            true
        } catch (t: Throwable) {
            // Any failure is logged and turned into false instead of propagating.
            Logger.log(Logger.Priority.ERROR, "error/sync/audio/addInitUuidsFailed", null, t)
            false
        }
    }

    /**
     * Example: prev 2, cur 3 with stored cards gives true, while prev 3, cur 3 or prev 2, cur 4
     * gives false.
     */
    override fun needsLocalMigration(prev: Int, cur: Int): Boolean {
        return prev < UPDATE_VERSION
                && cur == UPDATE_VERSION
                && bookStoreLocal.countAllCards() > 0
    }

    override fun migrateRemote(remote: List<AudioCardModel>, prev: Int, cur: Int): Boolean =
        if (prev < UPDATE_VERSION && cur == UPDATE_VERSION) {
            addInitUuids(remote)
        } else {
            true
        }

    companion object {
        private const val TAG = "AddAudioBookInitUuidMigration"
        private const val UPDATE_VERSION = 3
    }
}
