/*
 * Supplies the comic-specific reads and writes that a generic InitUuidMigration delegate works
 * with, passing this object to the factory as the delegate's target. migrate and applyAllChanges
 * only forward to that delegate, which can call back into the lookup methods and the
 * migrateAndDelete or migrateAndUpdate steps. Both steps first move impression and progress
 * references from a book's uuid to its initUuid. One step then deletes the book row; the other
 * calls booksDao.updateUuid on it.
 */
package app.sync6

import app.comics.ComicProgressDao
import app.impressions.ImpressionDao3
import com.lanvivan.core.data.downloader.repository.DownloadTaskType
import com.lanvivan.core.data.local.entity.Resource
import com.lanvivan.core.data.local.store.ComicbookFilesStore
import com.lanvivan.core.data.sync.InitUuidResourceType
import javax.inject.Inject
import quote.dao.MigrationDao

class ComicbookUuidMigrationSource @Inject constructor(
    private val booksDao: MigrationDao,
    private val impressionsDao: ImpressionDao3,
    private val progressDao: ComicProgressDao,
    private val bookFilesStore: ComicbookFilesStore,
    private val migrationDelegateFactory: InitUuidMigration.Factory
) : ResourceMigration2, InitUuidMigrationTarget {

    /**
     * Built on first use, so the factory receives this only after construction has finished.
     */
    private val migrationDelegate by lazy { migrationDelegateFactory.create(this) }

    override val uuidResourceType = InitUuidResourceType.Comics
    override val resource = Resource.Comicbook
    override val downloadTaskType = DownloadTaskType.Comicbooks

    override fun getResourceUuidsMap() = bookFilesStore.getComicbookFileMap()

    /**
     * Returns the Int result of booksDao.updateUuid called with the two uuids.
     */
    override fun compareUuids(currentUuid: String, initUuid: String): Int {
        return booksDao.updateUuid(currentUuid, initUuid)
    }

    override fun migrate(): Boolean = migrationDelegate.migrate()

    override suspend fun applyAllChanges() = migrationDelegate.applyAllChanges()

    /**
     * Impressions are updated before progress, and both go from migration.uuid to
     * migration.initUuid.
     */
    override fun updateUuid(migration: Migration) {
        impressionsDao.updateResourceUuid(migration.uuid, migration.initUuid)
        progressDao.updateComicUuid(migration.uuid, migration.initUuid)
    }

    override fun migrateAndDelete(migration: Migration) {
        updateUuid(migration)
        booksDao.deleteByUuids(listOf(migration.uuid))
    }

    override fun migrateAndUpdate(migration: Migration) {
        updateUuid(migration)
        booksDao.updateUuid(migration.uuid, migration.initUuid)
    }

    override fun getBooksByUuids(uuids: List<String>): List<BookCard> = booksDao.findByIds(uuids)
    override fun getUnsyncedUuids(): List<InitUuidItem> = booksDao.getPendingIds()
    override fun getAllUuids(): List<ConflictUuid> = booksDao.getAllIds()
}
