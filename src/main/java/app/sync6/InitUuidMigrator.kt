/*
 * Moves a resource from an old UUID to a new one through separate steps: deleting its file,
 * deleting or re-pointing its download task, and removing its journal entry. Each step catches any
 * Throwable and returns a Boolean instead. Failures go to an analytics reporter that is built for
 * the resource type. The steps share no state, and this class does not fix the order in which they
 * are called.
 */
package app.sync6

import app.migration.InitUuidMigrationJournalEntity
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.sync.InitUuidResourceType
import downloader.dao.DownloaderTaskDao
import java.io.File
import quote.dao.InitUuidMigrationDao

internal class InitUuidMigrator(
    private val downloadTaskDao: DownloaderTaskDao,
    private val initUuidMigrationJournalDao: InitUuidMigrationDao,
    private val reporterFactory: InitUuidMigrationAnalytics2.Factory,
    private val resourceType: InitUuidResourceType
) {
    private val resourceName = resourceType.value

    /**
     * Built only when first used, and every use is inside a catch block, so no reporter is created
     * unless a step fails.
     */
    private val reporter: InitUuidMigrationAnalytics2 by lazy {
        reporterFactory.create(resourceType)
    }

    fun deleteUuidFile(uuidFile: File): Boolean {
        return try {
            // Returns delete()'s own result, which is false when the file was not removed; the
            // debug line is written in either case.
            uuidFile.delete().also {
                Logger.d(TAG) { "Deleted $resourceName file: {${uuidFile.absolutePath}}}" }
            }
        } catch (ex: Throwable) {
            reporter.logDeleteBookFileFailed(ex)
            false
        }
    }

    suspend fun removeDownloadTask(oldUuid: String): Boolean {
        return try {
            // The single UUID is wrapped in a list because the DAO deletes by a batch of UUIDs.
            downloadTaskDao.deleteByUuids(listOf(oldUuid))
            true
        } catch (ex: Throwable) {
            reporter.logDeleteDownloadTaskFailed(oldUuid, ex)
            false
        }
    }

    suspend fun recordMigration(oldUuid: String, newUuid: String): Boolean {
        return try {
            // Download tasks stored under oldUuid are kept and pointed at newUuid instead of being
            // deleted.
            downloadTaskDao.updateDataUuid(oldUuid, newUuid)
            true
        } catch (ex: Throwable) {
            reporter.logMigrateDownloadTaskFailed(oldUuid, newUuid, ex)
            false
        }
    }

    fun hasPendingMigration(migration: InitUuidMigrationJournalEntity): Boolean {
        val removed = try {
            // True only when at least one journal row with migration.id was deleted: 1 row gives
            // true, 0 rows gives false. A DAO exception is reported and also returns false.
            initUuidMigrationJournalDao.deleteById(migration.id)
        } catch (ex: Throwable) {
            reporter.logRemoveMigrationFailed(migration, ex)
            return false
        }
        return removed > 0
    }

    /**
     * Creates one migrator per resource type, which fixes both its reporter and the name used in
     * its log lines.
     */
    interface InitUuidMigratorFactory {
        fun create(resourceType: InitUuidResourceType): InitUuidMigrator
    }

    private companion object {
        const val TAG = "InitUuidMigration"
    }
}
