package app.sync6

import com.lanvivan.core.data.downloader.repository.DownloadTaskType
import com.lanvivan.core.data.local.entity.Resource
import com.lanvivan.core.data.sync.InitUuidResourceType
import com.lanvivan.core.data.local.store.BookFileStore
import javax.inject.Inject
import quote.dao.ListeningDao
import quote.dao.QuoteDao
import quote.dao.ReadingDao
import app.impressions.ImpressionDao
import app.sync.reading.BookProgressDao

class InitUuidMigrationRepository @Inject constructor(
    private val booksDao: ListeningDao,
    private val bookmarksDao: ReadingDao,
    private val quotesDao: QuoteDao,
    private val impressionsDao: ImpressionDao,
    private val bookProgressDao: BookProgressDao,
    private val bookFilesStore: BookFileStore,

    private val migrationDelegateFactory: InitUuidMigration.Factory,
) : ResourceMigration, ResourceRepository {
    /**
     * Lazy because the delegate is built from this instance, which is not fully set up during
     * construction.
     */
    private val migrationDelegate by lazy { migrationDelegateFactory.create(this) }

    override val resourceType = InitUuidResourceType.Books
    override val resource = Resource.Book
    override val downloadTaskType = DownloadTaskType.Books

    override fun getAllUuids(): List<String> {
        return booksDao.getAllUnsynced()
    }

    override fun findByUuids(uuids: List<String>): List<String> {
        return booksDao.findByUuids(uuids)
    }

    override fun getPendingUuids(): List<String> {
        return booksDao.getAllListenings()
    }

    override fun updateUuid(currentUuid: String, initUuid: String): Int {
        return booksDao.updateUuid(currentUuid, initUuid)
    }

    /**
     * Running the delegate's migrate here means this check itself performs the migration work and
     * returns its result.
     */
    override suspend fun isRequired(): Boolean {
        return migrationDelegate.migrate()
    }

    /**
     * Wraps each book file in a one-element list to fit the map shape the resource interface
     * expects.
     */
    override fun getResourceMap(): Map<String, List<String>> {
        return bookFilesStore.getBookFileMap()
            .mapValues { listOf(it.value) }
    }

    /**
     * Moves the dependent records (bookmarks, quotes, impressions, progress) from the old uuid to
     * initUuid; the book row itself is left for the callers.
     */
    override fun migrate(migration: UuidMigration) {
        bookmarksDao.updateItemStatus(migration.uuid, migration.initUuid)
        quotesDao.countByBookAndText(migration.uuid, migration.initUuid)
        impressionsDao.updateUuid(migration.uuid, migration.initUuid)
        bookProgressDao.updateBookUuid(migration.uuid, migration.initUuid)
    }

    override suspend fun migrate(): Boolean {
        return migrationDelegate.applyAllChanges()
    }

    /**
     * Dependents are moved first and the book row last, so a failure in between leaves the book
     * still under its old uuid.
     */
    override fun migrateAndUpdate(migration: UuidMigration) {
        migrate(migration)
        booksDao.updateUuid(migration.uuid, migration.initUuid)
    }

    /**
     * After moving dependents, the old book row is deleted rather than renamed.
     */
    override fun migrateAndRemove(migration: UuidMigration) {
        migrate(migration)
        booksDao.deleteListenings(listOf(migration.uuid))
    }
}
