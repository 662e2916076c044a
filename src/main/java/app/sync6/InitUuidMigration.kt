/*
 * Resolves uuid conflicts for one migration target, then separately applies the journal it keeps
 * against local files and download tasks. migrate first settles each group of books that share an
 * init uuid: one book is kept as Update and the rest are Delete. It then moves each entry from
 * getUnsyncedUuids to its init uuid, writing resource links to the mapping DAO. applyAllChanges
 * reads the journal for the target's resource and applies the records in parallel. A record leaves
 * the journal only after it succeeds, so failed records stay for a later call.
 */
package app.sync6

import app.migration.InitUuidMigrationJournalEntity
import app.tasks4.TaskEntity
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.entity.Operation
import downloader.dao.DownloaderTaskDao
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import quote.dao.InitUuidMigrationDao
import quote.dao.ResourceDao
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Configuration of init uuid migration for an [InitUuidMigrationTarget].
 *
 * [migrate] performs a migration.
 *
 * [applyAllChanges] performs changes of local files and downloader tasks
 */
class InitUuidMigration(
    private val initUuidMigrationJournalDao: InitUuidMigrationDao,
    private val uuidMappingDao: ResourceDao,
    private val downloadTaskDao: DownloaderTaskDao,
    private val reporterFactory: InitUuidMigrationAnalytics2.Factory,
    private val migrationSource: InitUuidMigrationTarget,
) : ResourceMigration2 {

    /**
     * Built on first use for the target's resource type; the default lazy is synchronized, so the
     * parallel async blocks in applyAllChanges share one reporter.
     */
    private val reporterLazy = lazy { reporterFactory.create(migrationSource.uuidResourceType) }
    private val reporter: InitUuidMigrationAnalytics2
        get() = reporterLazy.value

    /**
     * Entry point of the migration.
     *
     * @return true if succeeds, false otherwise. When no references to init uuid left for the kind it declares success.
     */
    override fun migrate(): Boolean {
        // Groups go first, and any failure stops the run, so migrateBooks never runs after a
        // failed group pass.
        if (!migrateGroups()) {
            return false
        }
        if (!migrateBooks()) {
            return false
        }
        return true
    }

    interface Factory {
        fun create(migrationSource: InitUuidMigrationTarget): InitUuidMigration
    }

    /**
     * Executes applying of changes stored in journal.
     *
     * When journal shows that no updates left success value returned in invocation.
     */
    override suspend fun applyAllChanges(): Boolean = coroutineScope {
        // Only records for this target's resource are applied; an empty journal means nothing is
        // pending.
        val journal = loadJournal()
        if (journal.isEmpty()) {
            return@coroutineScope true
        }
        // Atomic because each record runs in its own async block and may increment concurrently.
        val successCounter = AtomicInteger()

        val filesMapping = migrationSource.getResourceUuidsMap()
        val tasks = fetchDownloadTasks()
        // Keyed by dataUuid; if two tasks share one, associateBy keeps the last.
        val taskMapping = tasks.associateBy { it.dataUuid }

        awaitAll(*journal.map { journalRecord ->
            async {
                // Every throwable is caught per record, so one failure does not cancel the other
                // async blocks; that record stays uncounted and in the journal.
                try {
                    reporter.logOfflineContentStarted(journalRecord)
                    val appliedSuccessfully = applyRecord(journalRecord, filesMapping[journalRecord.uuid], taskMapping[journalRecord.uuid])
                    if (appliedSuccessfully) {
                        // A failed journal delete is only reported, and the record still counts as
                        // applied.
                        removeJournalEntry(journalRecord)
                        successCounter.incrementAndGet()
                    }
                    reporter.logOfflineContentCompleted(journalRecord, appliedSuccessfully)
                } catch (ex: Throwable) {
                    val priority = Logger.Priority.DEBUG
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, TAG, "Failure while applying book migration $journalRecord", null)
                    }
                    reporter.logOfflineContentFailed(journalRecord, ex)
                }
            }
        }.toTypedArray())

        // With 3 records, all 3 must succeed; 2 of 3 gives false, although those two have already
        // left the journal.
        return@coroutineScope successCounter.get() == journal.size
    }

    private suspend fun applyRecord(
        journalRecord: InitUuidMigrationJournalEntity,
        files: List<File>?,
        task: TaskEntity?,
    ): Boolean {
        // No files and no task means nothing on the device to change, so the record counts as
        // applied.
        if (files.isNullOrEmpty() && task == null) {
            return true
        }

        val filesAffected = when (journalRecord.operation) {
            Operation.Delete -> {
                // A missing part counts as done, so only a delete that actually fails makes the
                // record fail.
                val allFilesDeleted = files?.allFilesRemoved() ?: true
                val taskDeleted = task?.let { removeTask(it.uuid) } ?: true
                allFilesDeleted && taskDeleted
            }
            Operation.Update -> {
                // Called even when task is null; files are never touched on Update.
                updateTaskUuid(journalRecord.uuid, journalRecord.initUuid)
            }
        }
        return filesAffected
    }

    private fun List<File>.allFilesRemoved(): Boolean {
        // map rather than all, so every file is attempted even after one delete fails.
        return map {
            deleteFile(it)
        }.allResultsAreSuccess()
    }

    private fun List<Boolean>.allResultsAreSuccess(): Boolean {
        // reduce throws on an empty list, so empty is success here; [true, false, true] reduces to
        // false.
        if (isEmpty()) {
            return true
        }
        return reduce { acc, current -> acc && current }
    }

    private suspend fun fetchDownloadTasks(): List<TaskEntity> {
        return downloadTaskDao.getByType(migrationSource.downloadTaskType.type)
    }

    private fun removeJournalEntry(journalRecord: InitUuidMigrationJournalEntity) {
        try {
            initUuidMigrationJournalDao.deleteById(journalRecord.id)
        } catch (e: Throwable) {
            reporter.logRemoveMigrationFailed(journalRecord, e)
        }
    }

    private suspend fun removeTask(taskUuid: String): Boolean = try {
        downloadTaskDao.deleteByUuids(listOf(taskUuid))
        true
    } catch (e: Throwable) {
        reporter.logDeleteDownloadTaskFailed(taskUuid, e)
        false
    }

    // The files stay where they are: the uuid link written with the update lets the files stores
    // find them under the init uuid. Only the download task moves.
    private suspend fun updateTaskUuid(uuid: String, initUuid: String): Boolean = try {
        downloadTaskDao.updateDataUuid(uuid, initUuid)
        true
    } catch (e: Throwable) {
        reporter.logMigrateDownloadTaskFailed(uuid, initUuid, e)
        false
    }

    private fun deleteFile(file: File): Boolean = try {
        // A file that no longer exists counts as removed; deleteRecursively also clears
        // directories.
        !file.exists() || file.deleteRecursively()
    } catch (e: Throwable) {
        reporter.logDeleteBookFileFailed(e)
        false
    }

    /**
     * Delete only hands the entry to the target, while Update also stores the entry's resource
     * link in the mapping DAO.
     */
    private fun applyChange(journalRecord: Migration) {
        when (journalRecord.operation) {
            Operation.Delete -> {
                reporter.logDeleteBooksStarted(journalRecord)
                migrationSource.migrateAndDelete(journalRecord)
                reporter.logDeleteBooksCompleted()
            }
            Operation.Update -> {
                reporter.logUpdateBookStarted(journalRecord)
                migrationSource.migrateAndUpdate(journalRecord)
                uuidMappingDao.insertAll(JournalEntryMapper.toResourceLink(journalRecord))
                reporter.logUpdateBookCompleted(journalRecord)
                val priority = Logger.Priority.DEBUG
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, TAG, "Updated ${migrationSource.uuidResourceType.value} book uuid {${journalRecord.uuid}} -> {${journalRecord.initUuid}}", null)
                }
            }
        }
    }

    /**
     * migrateGroups uses only the size of the returned list, comparing it with the count of
     * entries it applied.
     */
    private fun journalFor(journal: List<InitUuidMigrationJournalEntity>): List<Long> {
        return initUuidMigrationJournalDao.findByIds(journal)
    }

    private fun loadJournal(): List<InitUuidMigrationJournalEntity> {
        return initUuidMigrationJournalDao.getByResource(migrationSource.resource)
    }

    private fun migrateBooks(): Boolean {
        val performedJournalEntities = mutableListOf<Migration>()
        for (journalEntity in migrationSource.getUnsyncedUuids()) {
            reporter.logMigrateResourceStarted(journalEntity)
            // A missing init uuid throws IllegalStateException and ends the whole migration
            // instead of returning false.
            val uuid = journalEntity.initUuid ?: error("initUuid is empty on books migration step")
            // Only a compareUuids result of exactly 1 allows the move; any other value fails the
            // run.
            val migrationSuccessful = migrationSource.compareUuids(journalEntity.uuid, uuid) == 1
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "Migration book success: $migrationSuccessful on ${journalEntity.uuid} -> ${journalEntity.initUuid}", null)
            }
            if (migrationSuccessful) {
                val bookUpdate = Migration(journalEntity.uuid, uuid, Operation.Update, migrationSource.resource)
                migrationSource.updateUuid(bookUpdate)
                reporter.logMigrateResourceCompleted(journalEntity)
                performedJournalEntities.add(bookUpdate)
            } else {
                reporter.logMigrateResourceFailed(journalEntity)
                // Returning here skips the insertAll below, so links for entries already updated
                // in this loop are not written.
                return false
            }
        }
        uuidMappingDao.insertAll(*performedJournalEntities.map { JournalEntryMapper.toResourceLink(it) }.toTypedArray())
        return true
    }

    private fun migrateGroups(): Boolean {
        // Each item carries an init uuid shared by conflicting books; an empty list means no
        // conflicts.
        val unresolvedGroups = migrationSource.getAllUuids()
        if (unresolvedGroups.isEmpty()) {
            return true
        }
        val initUuids = unresolvedGroups.map { it.initUuid }
        val allBooks = migrationSource.getBooksByUuids(initUuids)
        val groupedBooks = allBooks.groupBy { it.initUuid }
        reporter.logAllConflictsResolveStarted(groupedBooks)
        // sortedWith first collects the whole group, so its entries are ordered by operation type
        // before applyChange runs on any of them, and toList forces the lazy sequence.
        val performedJournalEntities = groupedBooks.flatMap { item ->
            reporter.logConflictResolveStarted(item.key, item.value)
            val (initUuid, books) = item
            // The book in the pair's second element is kept as Update; every other book of the
            // group becomes Delete.
            val activeBookResolution = BookResolver.resolveActiveBook(books)
            books.asSequence().map { book ->
                val operation = if (book.uuid == activeBookResolution.second.uuid) Operation.Update else Operation.Delete
                return@map Migration(book.uuid, initUuid, operation, migrationSource.resource)
            }
                .sortedWith(UuidTypeComparator())
                .onEach { journalEntry -> applyChange(journalEntry) }
                .toList().also {
                    reporter.logConflictResolved(activeBookResolution)
                }
        }
        val journalRecords = journalFor(performedJournalEntities.map {
            JournalEntryMapper.toJournalEntity(it)
        })
        val remainingConflicts = migrationSource.getAllUuids()
        // Success needs both that no group remains and that the lookup found as many journal
        // records as entries were applied.
        val allSuccess = remainingConflicts.isEmpty() && journalRecords.size == performedJournalEntities.size
        reporter.logAllConflictsResolved(allSuccess, remainingConflicts)
        return allSuccess
    }

    private companion object {
        private const val TAG = "InitUuidMigration"
    }
}
