/*
 * Moves each bookmark row returned by bookmarkDao.loadItemNames to its init uuid. It reports the
 * start, failure and completion of each row through a reporter for InitUuidResourceType.Bookmarks.
 * migrate runs the whole pass and stops at the first failed row; applyAllChanges has nothing to
 * do.
 */
package app.sync6

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.sync.InitUuidResourceType
import javax.inject.Inject
import quote.dao.ListeningDao
import quote.dao.ReadingDao

class BookmarkUuidMigrationStep @Inject constructor(
    private val bookmarkDao: ReadingDao,
    private val bookDao: ListeningDao,
    private val reporterFactory: InitUuidMigrationAnalytics2.Factory,
) : ResourceMigration2 {
    /**
     * Created on first use, so the factory is never called when there are no rows to migrate.
     */
    private val reporter by lazy { reporterFactory.create(InitUuidResourceType.Bookmarks) }

    /**
     * Returns true for an empty list. Because all is inline, the return false inside its lambda
     * exits migrateBookmarks itself. Rows after a failure are therefore skipped, and rows that
     * already succeeded are not rolled back here.
     */
    private fun migrateBookmarks(): Boolean = bookmarkDao
        .loadItemNames()
        .all { bookmark ->
            reporter.logMigrateResourceStarted(bookmark)

            // Success means exactly one row changed, so zero or several changed rows count as a
            // failure. A null initUuid throws IllegalStateException rather than failing softly.
            val success = bookmarkDao.updateItemStatus(
                bookmark.bookmarkUuid,
                checkNotNull(bookmark.initUuid) { "initUuid is empty on bookmark migration step" }
            ) == 1

            if (success) updateBookmarkInitUuid(bookmark)

            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(
                    priority,
                    "InitUuidMigration",
                    "Migration bookmark success: $success on ${bookmark.uuid} -> ${bookmark.initUuid}",
                    null
                )
            }

            if (!success) {
                reporter.logMigrateResourceFailed(bookmark)

                return false
            }

            reporter.logMigrateResourceCompleted(bookmark)

            true
        }

    /**
     * Called only after a successful row update, where initUuid has already been checked non-null;
     * the caller ignores the Int result.
     */
    private fun updateBookmarkInitUuid(bookmark: BookmarkMigration): Int? {
        return bookmark.initUuid?.let { initUuid -> bookDao.updateUuid(bookmark.uuid, initUuid) }
    }

    /**
     * Bookmarks have no local files or download tasks, so there is nothing to apply after the rows.
     */
    override suspend fun applyAllChanges(): Boolean {
        return true
    }

    override fun migrate(): Boolean {
        return migrateBookmarks()
    }
}
