package app.sync6

import app.books.BooksDao
import app.comics.ComicProgressDao
import app.impressions.ImpressionsDao
import com.lanvivan.core.data.downloader.repository.DownloadTaskType
import com.lanvivan.core.data.local.entity.Resource
import com.lanvivan.core.data.local.store.ComicbookFilesStore
import com.lanvivan.core.data.sync.InitUuidResourceType
import javax.inject.Inject

/**
 * Comicbook source for the shared init UUID migration; the delegate does the generic work and
 * calls back into this class.
 */
class ComicbookUuidMigrationSource @Inject constructor(
    private val booksDao: BooksDao,
    private val impressionsDao: ImpressionsDao,
    private val progressDao: ComicProgressDao,
    private val bookFilesStore: ComicbookFilesStore,
    private val migrationDelegateFactory: InitUuidMigrationDelegate.Factory
) : InitUuidMigrationContract, InitUuidDataSource {

    /**
     * Lazy because the delegate needs this fully built instance.
     */
    private val migrationDelegate by lazy { migrationDelegateFactory.create(this) }

    override val initUuidResourceType = InitUuidResourceType.Comics
    override val resource = Resource.Comicbook
    override val downloadTaskType = DownloadTaskType.Comicbooks

    override val localIdByInitUuidMap
        get() = bookFilesStore.comicbookIdByInitUuidMap

    override fun updateIds(currentUuid: String, initUuid: String): Int {
        return booksDao.updateUuid(currentUuid, initUuid)
    }

    override suspend fun isInitUuidMigrationNeeded(): Boolean = migrationDelegate.isMigrationNeeded()

    override suspend fun updateInitUuids() = migrationDelegate.applyAllChanges()

    /**
     * Impressions and comic progress are moved to the init UUID before the book row changes, so
     * they never point to a missing UUID.
     */
    override fun updateAllDependentData(migration: InitUuidMigration) {
        impressionsDao.updateUuid(migration.uuid, migration.initUuid)
        progressDao.updateComicUuid(migration.uuid, migration.initUuid)
    }

    /**
     * When a book with the init UUID already exists, dependants are moved to it and the old row is
     * deleted.
     */
    override fun deleteMigratedIds(migration: InitUuidMigration) {
        updateAllDependentData(migration)
        booksDao.delete(listOf(migration.uuid))
    }

    /**
     * Otherwise the book row itself takes the init UUID, after its dependants.
     */
    override fun updateMigratedIds(migration: InitUuidMigration) {
        updateAllDependentData(migration)
        booksDao.updateUuid(migration.uuid, migration.initUuid)
    }

    override fun getBooks(uuids: List<String>) = booksDao.getBooksByUuids(uuids)
    override fun getNonEmptyInitUuids() = booksDao.nonEmptyInitUuids
    override fun getAllBooks() = booksDao.allBooks
}
