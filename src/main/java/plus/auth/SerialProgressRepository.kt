/*
 * Keeps locally stored serial reading progress in step with remote progress. login and register
 * each run inside one transaction: they read the stored entity, decide by timestamp what to write,
 * and save through helpers. Those helpers log at debug level, report unsaved rows or exceptions to
 * the reporter, and return false instead of throwing. Other failures surface as a failed Result,
 * and logout only triggers a sync for the TEXTSERIAL book type.
 */
package plus.auth

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.BookType
import app.progress.sync.ReadingProgress2.SerialProgress
import app.progress.sync.ReadingProgressMapper
import app.progress.sync.RenleNexRequest
import app.reading.SerialProgressDao
import app.reading.SerialProgressEntity
import app.reading.SerialReadingDao
import app.reading.SerialReadingEntity
import app.sync.serial.FirstLocalProgress
import app.sync.serial.LocalProgressComparison
import app.sync.serial.LocalProgressOverride
import app.sync.serial.ProgressUpdatePair
import app.sync.serial.ReadingRecord
import app.sync.serial.RemoteFirstProgress
import app.sync.serial.SerialProgressConflict
import app.sync.serial.SerialSyncErrorReporter
import data.lists.ReadingSyncer
import transaction.TransactionRunner
import javax.inject.Inject

class SerialProgressRepository @Inject constructor(
    private val transactionRunner: TransactionRunner,
    private val progressDao: SerialProgressDao,
    private val readingDao: SerialReadingDao,
    private val reporter: SerialSyncErrorReporter,
    private val sendProgressRepository: ReadingSyncer
) : AuthRepository {

    /**
     * Any DAO failure is swallowed and read as "no local progress", so register then takes the
     * first-progress path.
     */
    private suspend fun loadSerialProgress(serialUuid: String) = runCatching {
        progressDao.getProgressBySerial(serialUuid)
    }.getOrNull()

    /**
     * Counts the upsert as saved when the returned row id is zero or more; for example -1 reports
     * the current/update pair and yields false. A thrown exception is reported and also yields
     * false.
     */
    private suspend fun saveSerialProgress(update: SerialProgressEntity, current: SerialProgressEntity?): Boolean =
        runCatching {
            val saved = progressDao.upsert(update).also { rowId ->
                val priority = Logger.Priority.DEBUG
                // The message is only built when DEBUG passes the logger's minimum priority.
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "SerialReadingProgress", "Saved progress for serial ${update.serialUuid} row $rowId entity $update", null)
                }
            } >= 0
            if (!saved) {
                reporter.reportProgressNotUpdated(ProgressUpdatePair(current, update))
            }
            saved
        }.onFailure {
            reporter.reportProgressUpdateException(it)
        }.getOrDefault(false)

    /**
     * Same contract as saveSerialProgress, but for inserting a reading record.
     */
    private suspend fun saveReadingProgress(reading: SerialReadingEntity): Boolean = runCatching {
        val saved = readingDao.insert(reading).also { rowId ->
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "SerialReadingProgress", "Saved reading for document ${reading.serialUuid} row $rowId entity $reading", null)
            }
        } >= 0
        if (!saved) {
            reporter.reportReadingNotInserted(ReadingRecord(reading))
        }
        saved
    }.onFailure {
        reporter.reportReadingInsertException(it)
    }.getOrDefault(false)

    override suspend fun logout() = sendProgressRepository.syncBookType(BookType.TEXTSERIAL)

    /**
     * Unlike loadSerialProgress, a DAO exception here propagates to the caller; a missing row
     * gives null.
     */
    override suspend fun fetchToken(serialUuid: String): SerialProgress? {
        return progressDao.getProgressBySerial(serialUuid)?.let(ProgressMapper::progressToBook)
    }

    /**
     * The saves never throw, so a failed Result comes only from the DAO read or the transaction
     * itself.
     */
    override suspend fun login(progress: SerialProgress): Result<SyncResult> = runCatching {
        transactionRunner.executeSuspend {
            val localProgress = progressDao.getProgressBySerial(progress.serialUuid)
            if (localProgress != null) {
                // Equal timestamps still take the remote side. With local 100 and remote 100 the
                // row is saved without an override report; with local 90 and remote 100 the
                // override is reported once the save succeeds.
                if (localProgress.timestamp <= progress.position.readAt) {
                    // If local progress is suited then update it with remote version
                    val update = ProgressMapper.applyBookState(localProgress, progress)
                    val updated = saveSerialProgress(update, localProgress)
                    if (updated && localProgress.timestamp < progress.position.readAt) {
                        reporter.reportLocalProgressOverridden(LocalProgressOverride(localProgress, progress))
                    }
                    SyncResult(actual = progress, updated = updated)
                } else {
                    // The local progress is newer, so nothing is written and the local state is
                    // returned with updated set to true.
                    reporter.reportLocalProgressMoreActual(LocalProgressComparison(localProgress, progress))
                    SyncResult(actual = with(ReadingProgressMapper) { localProgress.toSerialProgress() }, updated = true)
                }
            } else {
                // No stored row, so the entity is built entirely from the remote progress.
                val update = ProgressMapper.bookToProgress(progress)
                reporter.reportFirstLocalProgressFromRemote(RemoteFirstProgress(progress))
                SyncResult(actual = progress, updated = saveSerialProgress(update, null))
            }
        }
    }

    override suspend fun register(request: RenleNexRequest): Result<Boolean> = runCatching {
        transactionRunner.executeSuspend {
            // A null here may also mean the read failed, which is then reported as first local
            // progress.
            val progress = loadSerialProgress(request.serialUuid)
            reportSerialProgress(progress, request)
            val update = ProgressMapper.applyRemoteProgress(request, progress)
            val updated = saveSerialProgress(update, progress)
            val reading = ProgressMapper.remoteToSyncRecord(request)
            // The reading is stored even when the progress update failed
            val readingSaved = saveReadingProgress(reading)
            // True only when both the progress and the reading were saved.
            updated && readingSaved
        }
    }

    /**
     * Only reports and never changes data; a local timestamp equal to or older than the request is
     * not reported.
     */
    private fun reportSerialProgress(progress: SerialProgressEntity?, request: RenleNexRequest) {
        if (progress == null) {
            reporter.reportFirstLocalProgress(FirstLocalProgress(request))
            return
        }
        if (progress.timestamp > request.position.readAt) {
            reporter.reportProgressTimestampLessThanLatest(SerialProgressConflict(progress, request))
        }
    }

    companion object
}
