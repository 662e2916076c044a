/*
 * Adds init uuids to text-book cards when the sync version moves up to 3. needsLocalMigration and
 * migrateRemote act only on that step, and migrateRemote passes the uuid pairs built from the
 * remote cards to countByUuids. isRemoteMigrationNeeded always answers true, after logging
 * duplicate init uuids and reporting migration sizes.
 */
package app.sync6

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.mapper.toBookLinkEntity
import com.lanvivan.core.data.remote.model.LibraryCardModel
import com.lanvivan.core.data.sync.InitUuidResourceType
import javax.inject.Inject

class TextBookInitUuidMigration @Inject constructor(
    private val bookStoreLocal: BookStoreLocal,
    private val migrationReporter: MigrationAnalytics,
) : CardSynchronizer<LibraryCardModel> {
    /**
     * True only for an upgrade that lands exactly on 3 while unsynced books exist. With old 2, new
     * 3 and 4 unsynced books the result is true; with old 2 and new 4 it is false.
     */
    override fun needsLocalMigration(oldVersion: Int, newVersion: Int): Boolean {
        return oldVersion < UUID_FOR_BOOKS_SYNC && newVersion == UUID_FOR_BOOKS_SYNC && bookStoreLocal.countUnsynced() > 0
    }

    override fun migrateRemote(
        remote: List<LibraryCardModel>,
        oldVersion: Int,
        newVersion: Int,
    ): Boolean {
        if (oldVersion < UUID_FOR_BOOKS_SYNC && newVersion == UUID_FOR_BOOKS_SYNC) {
            return addInitUuids(remote)
        }
        // Any other version step is left untouched and reported as success.
        return true
    }

    override fun isRemoteMigrationNeeded(oldVersion: Int, newVersion: Int): Boolean {
        // Only init uuids with a positive count are reported as duplicates.
        val duplicateInitUuids = bookStoreLocal.getAllBooks()
            .associate { it.initUuid to it.count }
            .filterValues { it > 0 }
        // associate keeps the last count for each init uuid, so repeated init uuids overwrite each
        // other in the map above.
        val initUuids = bookStoreLocal.getBookUuids()
        val models = bookStoreLocal.getBookEntities()

        Logger.d(TAG) { "duplicate init uuids: $duplicateInitUuids" }
        migrationReporter.trackMigrationSize(
            mapOf(InitUuidResourceType.Books to models),
            mapOf(InitUuidResourceType.Books to initUuids),
            emptyMap(),
        )
        // The logged duplicates and the reported sizes do not change this result.
        return true
    }

    private fun addInitUuids(list: List<LibraryCardModel>): Boolean {
        // Cards with no book are skipped. Any Throwable from countByUuids is logged and turns the
        // result into false.
        val pairs = list.mapNotNull { it.book?.toBookLinkEntity() }
        try {
            val countByUuids = bookStoreLocal.countByUuids(pairs)
            Logger.d(TAG) { "initUuidUpdates = ${pairs.size} updated $countByUuids" }
        } catch (e: Throwable) {
            Logger.e("error/sync/book/addInitUuidsFailed", null, e)
            return false
        }
        return true
    }

    companion object {
        private const val TAG = "AddTextBookInitUuidMigration"
        private const val UUID_FOR_BOOKS_SYNC = 3
    }
}
