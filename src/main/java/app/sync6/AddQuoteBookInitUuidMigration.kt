/*
 * Handles the move to sync version 3 for quotes. needsLocalMigration decides whether the move
 * needs work, and migrateRemote runs addInitUuids on each batch of remote quotes only for that
 * same move. The gathered book and serial links go to the local book store in one call.
 */
package app.sync6

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.BookUuidPair
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.mapper.toBookLinkEntity
import com.lanvivan.core.data.remote.model.QuoteModel
import javax.inject.Inject

/**
 * Миграция - добавляем на книги и сериалы initUuid
 */
class AddQuoteBookInitUuidMigration @Inject constructor(
    private val bookStoreLocal: BookStoreLocal
) : CardSynchronizer<QuoteModel> {

    private companion object {
        private const val MODULE = "AddQuoteBookInitUuidMigration"

        /**
         * Both checks below act only when moving from a lower version to exactly this one.
         */
        private const val TO_VERSION = 3
    }

    /**
     * A quote with no book and no serial adds nothing, and a quote with both adds two pairs.
     * Returns false only when countByUuids throws, after the error is logged.
     */
    private fun addInitUuids(remoteResults: List<QuoteModel>): Boolean {
        val initUuidUpdates = ArrayList<BookUuidPair>()
        remoteResults.forEach {
            it.book?.toBookLinkEntity()?.let(initUuidUpdates::add)
            it.serial?.toBookLinkEntity()?.let(initUuidUpdates::add)
        }

        return try {
            val updated = bookStoreLocal.countByUuids(initUuidUpdates)
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, MODULE, "initUuidUpdates = ${initUuidUpdates.size} updated $updated", null)
            }
            true
        } catch (e: Throwable) {
            Logger.log(Logger.Priority.ERROR, "error/sync/quote/addInitUuidsFailed", null, e)
            false
        }
    }

    /**
     * Example: old 2 and new 3 with at least one unsynced book gives true. Old 2 and new 4, or old
     * 3 and new 3, gives false.
     */
    override fun needsLocalMigration(oldVersion: Int, newVersion: Int): Boolean {
        return oldVersion < TO_VERSION && newVersion == TO_VERSION &&
                (bookStoreLocal.countUnsynced() > 0)
    }

    override fun migrateRemote(
        remote: List<QuoteModel>,
        oldVersion: Int,
        newVersion: Int
    ): Boolean {
        return if (oldVersion < TO_VERSION && newVersion == TO_VERSION) {
            addInitUuids(remote)
        } else {
            true
        }
    }
}
