/*
 * Fills in book initUuids on locally stored bookmarks when the sync version reaches 3 from a lower
 * one. Each server bookmark that has a bookInitUuid becomes a UuidPair of its own uuid and that
 * value, and the batch goes to BookmarkStoreLocal.updateBookmarks. needsLocalMigration also
 * requires the skip preference to be off and at least one dirty bookmark stored locally.
 */
package app.sync6

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.UuidPair
import com.lanvivan.core.data.local.store.BookmarkStoreLocal
import com.lanvivan.core.data.remote.model.UserBookmarkModel
import com.lanvivan.core.storage.preferences.base.Preferences

import javax.inject.Inject

class BookmarkInitUuidMigration @Inject constructor(
    private val storeLocal: BookmarkStoreLocal
) : CardSynchronizer<UserBookmarkModel> {

    private fun addInitUuids(remote: List<UserBookmarkModel>): Boolean {
        // Bookmarks whose bookInitUuid is null are skipped through toEntity.
        val initUuidUpdates = remote.mapNotNull(this::toEntity)
        return try {
            val updated = storeLocal.updateBookmarks(initUuidUpdates)
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority()) {
                Logger.log(priority, TAG, "initUuidUpdates = ${initUuidUpdates.size} updated $updated", null)
            }
            true
        } catch (t: Throwable) {
            // Errors are caught and reported, and false tells the caller the step did not
            // complete.
            Logger.log(Logger.Priority.ERROR, "error/sync/bookmark/addInitUuidsFailed", null, t)
            false
        }
    }

    private fun toEntity(model: UserBookmarkModel): UuidPair? {
        return model.bookInitUuid?.let { UuidPair(model.uuid, it) }
    }

    /**
     * Example: prev 1, cur 3, skip flag off and two dirty bookmarks gives true; turning the skip
     * flag on alone makes it false.
     */
    override fun needsLocalMigration(prev: Int, cur: Int): Boolean {
        return prev < UPDATE_VERSION
                && cur == UPDATE_VERSION
                && !Preferences.skipBookmarksInitUuidUpdate
                && storeLocal.countDirty() > 0
    }

    /**
     * Matches needsLocalMigration's version test but ignores the skip flag and dirty count.
     */
    override fun migrateRemote(remote: List<UserBookmarkModel>, prev: Int, cur: Int): Boolean =
        if (prev < UPDATE_VERSION && cur == UPDATE_VERSION) {
            addInitUuids(remote)
        } else {
            true
        }

    companion object {
        private const val TAG = "AddBookmarkInitUuidMigration"
        private const val UPDATE_VERSION = 3
    }
}
