/*
 * Runs the version-3 step of the comic-card sync migration. It decides whether local comic data
 * needs that step, and it converts each remote card's comicbook into a link entity and passes the
 * batch to the local comicbook store.
 */
package app.sync6

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.mapper.toComicbookLinkEntity
import com.lanvivan.core.data.remote.model.ComicCardModel
import javax.inject.Inject

class ComicBookInitUuidMigration @Inject constructor(
    private val bookStoreLocal: ComicbookStoreLocal,
) : CardSynchronizer<ComicCardModel> {

    override fun needsLocalMigration(currentVersion: Int, targetVersion: Int): Boolean {
        // The check also needs countUnread() to be above zero, so when it is zero the local step
        // is skipped even when moving from 2 to 3.
        return currentVersion < 3 && targetVersion == 3 && bookStoreLocal.countUnread() > 0
    }

    override fun migrateRemote(
        remote: List<ComicCardModel>,
        currentVersion: Int,
        targetVersion: Int,
    ): Boolean {
        if (currentVersion < 3 && targetVersion == 3) {
            return migrateInitUuids(remote)
        }

        return true
    }

    private fun migrateInitUuids(remote: List<ComicCardModel>): Boolean {
        // A card without a comicbook gives null and is dropped, so updates can be shorter than
        // remote.
        val updates = remote.mapNotNull { it.comicbook?.toComicbookLinkEntity() }
        try {
            val updated = bookStoreLocal.deleteComicbooks(updates)
            Logger.d(
                TAG,
                "initUuidUpdates = ${updates.size} updated $updated",
            )
        } catch (e: Throwable) {
            Logger.e("error/sync/comic/addInitUuidsFailed", null, e)
            // Any throwable from the store call or the logging becomes a false result instead of
            // propagating.
            return false
        }

        return true
    }

    companion object {
        private const val TAG = "AddComicBookInitUuidMigration"
    }
}
