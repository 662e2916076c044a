/*
 * Synchronizes user bookmarks by plugging bookmark-specific hooks into the generic
 * DiffSynchronizer. The base class is given the local store and remote params for the "bookmarks"
 * path, and each BookmarksResult is unwrapped through its bookmarks list. The hooks clear, read,
 * migrate and save local rows, and init uuid migration questions go to BookmarkInitUuidMigration.
 * onFinished pushes pending local creations and removals to the server, and handles each outcome
 * in subscribe callbacks.
 */
package app.sync6

import transaction.TransactionRunner
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.table.UserBookmarkEntity
import com.lanvivan.core.data.local.store.BookmarkStoreLocal
import com.lanvivan.core.data.mapper.toBookmarkEntity
import com.lanvivan.core.data.mapper.toUserBookmarkDto
import com.lanvivan.core.data.remote.model.SyncableModel
import com.lanvivan.core.data.remote.model.UserBookmarkModel
import com.lanvivan.core.data.remote.results.BookmarksResult
import com.lanvivan.core.data.remote.store.BookmarkStore
import com.lanvivan.core.data.remote.store.RemoteParams
import javax.inject.Inject
import retrofit2.HttpException

class BookmarkSynchronizer @Inject constructor(
    private val localStore: BookmarkStoreLocal,
    private val remoteStore: BookmarkStore,
    private val initUuidMigration: BookmarkInitUuidMigration,
    transactionRunner: TransactionRunner,
) : DiffSynchronizer<UserBookmarkEntity, UserBookmarkModel>(
    transactionRunner,
    localStore,
    RemoteParams(
        path = "bookmarks",
        type = BookmarksResult::class.java,
        mapper = BookmarksResult::bookmarks,
    ),
) {

    override suspend fun prepare() {
        localStore.clearAll()
    }

    override fun isRemoteMigrationNeeded(oldVersion: Int, newVersion: Int): Boolean =
        initUuidMigration.isRemoteMigrationNeeded(oldVersion, newVersion)

    override fun mapEntities(uuids: List<String>): List<UserBookmarkEntity> =
        localStore.getBookmarksByUuids(uuids)

    override fun getVersion(): Long = localStore.observeLastSyncTime()

    override fun needsLocalMigration(oldVersion: Int, newVersion: Int): Boolean =
        initUuidMigration.needsLocalMigration(oldVersion, newVersion)

    /**
     * Only UserBookmarkModel items reach the migration; other SyncableModel types in the list are
     * dropped without notice.
     */
    override fun migrateRemote(remote: List<SyncableModel>, oldVersion: Int, newVersion: Int): Boolean =
        initUuidMigration.migrateRemote(remote.filterIsInstance<UserBookmarkModel>(), oldVersion, newVersion)

    override fun onMigrated(models: List<SyncableModel>) {
        // Local rows whose uuid matches any migrated model are deleted.
        localStore.deleteByUuids(models.map { it.uuid })
    }

    override fun onRemoteSaved(models: List<SyncableModel>) {
        // Non-bookmark models are filtered out, and the rest are converted to entities and written
        // in one blocking call.
        val entityList = models.filterIsInstance<UserBookmarkModel>().map { it.toBookmarkEntity() }
        localStore.saveListBlocking(entityList)
    }

    /**
     * Each pending bookmark goes to at most one branch; a bookmark that is neither new nor removed
     * is left alone here.
     */
    override suspend fun onFinished() = localStore.getPendingBookmarks()
        .forEach { localBookmark ->
            when {
                // This branch must stay first. A bookmark created and then removed before it was
                // ever synced would otherwise match the next branch and be created on the server.
                // Instead it is deleted locally only, with no network call.
                localBookmark.changesCount == CHANGES_COUNT_ADDED && localBookmark.isRemoved -> {
                    val priority = Logger.Priority.INFO
                    // The message is built and logged only when its priority is at or above
                    // Logger.minPriority.
                    if (priority >= Logger.minPriority) {
                        Logger.log(
                            priority,
                            "BookmarkSynchronizer",
                            "delete unsynced bookmark that is already removed: $localBookmark",
                            null
                        )
                    }
                    localStore.deleteValue(localBookmark)
                }

                // A bookmark with changesCount 0 has never been synced, so it is posted to the
                // server.
                localBookmark.changesCount == CHANGES_COUNT_ADDED -> createBookmarkRemote(localBookmark)
                // A removed bookmark that was synced before is deleted on the server.
                localBookmark.isRemoved -> deleteBookmarkRemote(localBookmark)
            }
        }

    private fun deleteBookmarkRemote(bookmark: UserBookmarkEntity) {
        val priority = Logger.Priority.INFO
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "BookmarkSynchronizer", "delete bookmark: $bookmark", null)
        }

        // On success the local row is handled by markAsUpdated. On failure the error is only
        // logged and the local row is kept.
        remoteStore.deleteBookmark(bookmark.uuid).subscribe(
            { markAsUpdated(bookmark) },
            ::onDeleteBookmarkError
        )
    }

    private fun markAsUpdated(bookmark: UserBookmarkEntity) {
        // The row goes to removeOne with localStatus set to "updated"; copy leaves the caller's
        // entity unchanged.
        val disableConflict = bookmark.copy(localStatus = "updated")
        localStore.removeOne(disableConflict)
    }

    private fun createBookmarkRemote(bookmark: UserBookmarkEntity) {
        val priority = Logger.Priority.INFO
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "BookmarkSynchronizer", "add new bookmark: $bookmark", null)
        }

        // The server request is addressed by the bookmark's bookUuid, and the returned model is
        // reconciled with the local row in onBookmarkCreated.
        remoteStore.createBookmark(bookmark.bookUuid, bookmark.toUserBookmarkDto()).subscribe(
            { model ->
                onBookmarkCreated(bookmark, model)
            },
            { throwable -> onCreateBookmarkError(bookmark, throwable) }
        )
    }

    private fun onBookmarkCreated(bookmark: UserBookmarkEntity, model: UserBookmarkModel) {
        // The server's copy, mapped to an entity, is saved together with the local bookmark
        // through the inherited saveRemoteEntityWithConflicts.
        saveRemoteEntityWithConflicts(bookmark, model.toBookmarkEntity(), true)
    }

    private fun onCreateBookmarkError(bookmark: UserBookmarkEntity, e: Throwable) {
        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "BookmarkSynchronizer", "error while creating bookmark: ", e)
        }

        // Only an HTTP 404 deletes the local bookmark; any other error, including non-HTTP
        // failures, leaves it in place.
        when (e) {
            is HttpException -> if (e.code() == 404) {
                localStore.deleteValue(bookmark)
            }
        }
    }

    companion object {
        // changesCount of a bookmark that was created locally and never synced
        private const val CHANGES_COUNT_ADDED = 0L
    }
}

/**
 * Only logs the error and changes no local state, so the removed bookmark stays in the store.
 */
private fun onDeleteBookmarkError(throwable: Throwable) {
    val priority = Logger.Priority.ERROR
    if (priority >= Logger.minPriority) {
        Logger.log(priority, "BookmarkSynchronizer", "error while deleting bookmark", throwable)
    }
}
