/*
 * Serves as the Books target of the init uuid migration. It answers the lookups available to the
 * InitUuidMigration delegate and rewrites rows that refer to a book when that book moves from its
 * current uuid to its init uuid. migrate and applyAllChanges are forwarded to the delegate, which
 * is created lazily with this repository as its target.
 */
package app.sync6

import com.lanvivan.core.data.downloader.repository.DownloadTaskType
import com.lanvivan.core.data.local.entity.Resource
import com.lanvivan.core.data.sync.InitUuidResourceType
import com.lanvivan.core.data.local.store.BookFileStore
import javax.inject.Inject
import quote.dao.ListeningDao
import quote.dao.QuoteDao
import quote.dao.ReadingDao
import app.impressions.ImpressionDao3
import java.io.File
import app.sync.reading.BookProgressDao

class InitUuidMigrationRepository @Inject constructor(
    private val booksDao: ListeningDao,
    private val bookmarksDao: ReadingDao,
    private val quotesDao: QuoteDao,
    private val impressionsDao: ImpressionDao3,
    private val bookProgressDao: BookProgressDao,
    private val bookFilesStore: BookFileStore,

    private val migrationDelegateFactory: InitUuidMigration.Factory,
) : ResourceMigration2, InitUuidMigrationTarget {
    /**
     * Lazy, because the delegate is built from this instance and is only needed once migrate or
     * applyAllChanges runs.
     */
    private val migrationDelegate by lazy { migrationDelegateFactory.create(this) }

    override val uuidResourceType = InitUuidResourceType.Books
    override val resource = Resource.Book
    override val downloadTaskType = DownloadTaskType.Books

    override fun getAllUuids(): List<ConflictUuid> {
        return booksDao.getDuplicateInitUuids()
    }

    override fun getBooksByUuids(uuids: List<String>): List<BookCard> {
        return booksDao.getUuidConflicts(uuids)
    }

    override fun getUnsyncedUuids(): List<InitUuidItem> {
        return booksDao.getTextBookMigrations()
    }

    /**
     * Writes the new uuid through booksDao.updateUuid and returns its result; nothing is compared
     * here.
     */
    override fun compareUuids(currentUuid: String, initUuid: String): Int {
        return booksDao.updateUuid(currentUuid, initUuid)
    }

    /**
     * The delegate moves the rows to their init uuids; true when it succeeded.
     */
    override fun migrate(): Boolean {
        return migrationDelegate.migrate()
    }

    override fun getResourceUuidsMap(): Map<String, List<File>> {
        // Each book's single file is wrapped in a one-element list to fit the map's List<File>
        // values.
        return bookFilesStore.getBookFileMap()
            .mapValues { listOf(it.value) }
    }

    /**
     * Moves rows that point at the book from migration.uuid to migration.initUuid but leaves the
     * book row itself alone. migrateAndUpdate and migrateAndDelete change that row afterwards.
     */
    override fun updateUuid(migration: Migration) {
        bookmarksDao.updateItemStatus(migration.uuid, migration.initUuid)
        // Quotes are loaded in full and filtered in memory. For example, with a migration from "a"
        // to "b", a quote whose bookUuid is "a" is inserted again as a copy with bookUuid "b".
        quotesDao.insertAll(
            quotesDao.getQuotes()
                .filter { it.bookUuid == migration.uuid }
                .map { it.copy(bookUuid = migration.initUuid) }
        )
        impressionsDao.updateResourceUuid(migration.uuid, migration.initUuid)
        bookProgressDao.updateBookUuid(migration.uuid, migration.initUuid)
    }

    override suspend fun applyAllChanges(): Boolean {
        return migrationDelegate.applyAllChanges()
    }

    override fun migrateAndUpdate(migration: Migration) {
        // Dependent rows are moved first, and then the book row takes the init uuid.
        updateUuid(migration)
        booksDao.updateUuid(migration.uuid, migration.initUuid)
    }

    override fun migrateAndDelete(migration: Migration) {
        // Dependent rows are moved to the init uuid, and the book row under the old uuid is
        // removed instead of renamed.
        updateUuid(migration)
        booksDao.deleteByUuids(listOf(migration.uuid))
    }
}
