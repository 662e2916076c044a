/*
 * Keeps stored reading progress for a document in step with local reading sessions and with
 * progress that arrives from elsewhere. Each public sync call runs its database work inside one
 * transaction. A local session is looked up, reported to analytics, then saved as a progress row
 * and as a reading record. Incoming content is compared by timestamp with the stored row, and the
 * newer one wins. Each save turns a negative row id or a thrown error into false plus an analytics
 * report. The outer runCatching turns anything else into a failed Result.
 */
package app.progress.sync

import app.sync.reading.BookProgressDao
import app.sync.reading.BookProgressEntity
import app.sync.reading.BookReadingEntity
import app.sync.reading.ReadingDao
import transaction.TransactionRunner
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.BookType
import data.lists.ReadingSyncer
import javax.inject.Inject
import sync.progress.analytics.BookReadingParams
import sync.progress.analytics.BookUuidChangedParams
import sync.progress.analytics.FirstLocalProgress
import sync.progress.analytics.FirstLocalProgressFromRemote
import sync.progress.analytics.LocalProgressMoreActualParams
import sync.progress.analytics.LocalProgressOverriddenParams
import sync.progress.analytics.ProgressNotUpdatedParams
import sync.progress.analytics.ProgressTimestampParams
import sync.progress.analytics.SyncProgressAnalytics

class ReadingProgressSync @Inject constructor(
    private val transactionRunner: TransactionRunner,
    private val progressDao: BookProgressDao,
    private val readingDao: ReadingDao,
    private val reporter: SyncProgressAnalytics,
    private val sendProgressRepository: ReadingSyncer
) : ReadingProgressSyncApi {

    override suspend fun syncTextbook(): Boolean {
        return sendProgressRepository.syncBookType(BookType.TEXTBOOK)
    }

    /**
     * The result is true only when both writes succeed. A failed progress save still lets the
     * reading insert run, because saveProgressEntity returns false instead of throwing.
     */
    override suspend fun syncReadingProgress(session: ReadingSession2): Result<Boolean> = runCatching {
        transactionRunner.runInTransactionSuspend {
            // A lookup error comes back as null here, so it is handled and reported as if the
            // document had no progress yet.
            val bookProgress = getBookProgress(session.documentUuid)
            notifyProgressChanges(bookProgress, session)

            val progressEntity = buildProgress(session, bookProgress)
            val progressSaveStatus = saveProgressEntity(progressEntity, bookProgress)

            val readingEntity = createSyncRecord(session)
            val readingSaveStatus = saveReadingEntity(readingEntity)
            progressSaveStatus && readingSaveStatus
        }
    }

    /**
     * The returned TaggedProgress carries whichever progress won: the stored one when it is newer,
     * otherwise the incoming content with its save status.
     */
    override suspend fun syncContent(content: ReadingProgress2.BookProgress2): Result<TaggedProgress> = runCatching {
        transactionRunner.runInTransactionSuspend {
            // This lookup is not wrapped like getBookProgress, so a DAO error ends the transaction
            // block and becomes a failed Result.
            val bookProgress = progressDao.findByDocumentUuid(content.documentUuid)
            if (bookProgress != null) {
                val contentTime = content.position.readAt

                // The comparison is strict, so equal timestamps fall through and the incoming
                // content is saved. For example, stored 1000 and incoming 1000 is saved, while
                // stored 1001 and incoming 1000 keeps the local row.
                if (bookProgress.timestamp > contentTime) {
                    reporter.reportLocalProgressMoreActual(params = LocalProgressMoreActualParams(bookProgress, content))
                    // The flag is true even though nothing was written in this branch.
                    return@runInTransactionSuspend TaggedProgress(with(ReadingProgressMapper) { bookProgress.toTextBookProgress() }, true)
                }

                val progressEntity = updateProgress(bookProgress, content)
                if (bookProgress.bookUuid != content.bookUuid) {
                    reporter.reportUuidChangedForDocumentProgress(params = BookUuidChangedParams(bookProgress.bookUuid, content.bookUuid, content.documentUuid))
                }

                val saveStatus = saveProgressEntity(progressEntity, bookProgress)
                // When timestamps are equal the save still happens, but no override is reported.
                if (saveStatus && bookProgress.timestamp < contentTime) {
                    //we have saved new progress
                    reporter.reportLocalProgressOverridden(LocalProgressOverriddenParams(bookProgress, content))
                }
                TaggedProgress(content, saveStatus)

            } else {

                // With no stored row, a new entity is built from the content and saved with no
                // previous progress to compare against.
                val progressEntity = createProgress(content)
                reporter.reportFirstLocalProgressFromRemote(FirstLocalProgressFromRemote(content))

                val saveStatus = saveProgressEntity(progressEntity, null)
                TaggedProgress(content, saveStatus)
            }
        }
    }

    // Reports a stale timestamp or changed book uuid for existing progress, or the first local progress otherwise
    private fun notifyProgressChanges(
        bookProgress: BookProgressEntity?,
        session: ReadingSession2
    ) {
        if (bookProgress != null) {
            // This only reports the case. Unlike syncContent, a session older than the stored
            // progress is still saved afterwards.
            if (bookProgress.timestamp > session.position.readAt) {
                reporter.reportProgressTimestampLessThanLatest(params = ProgressTimestampParams(bookProgress, session))
            }
            if (bookProgress.bookUuid != session.bookUuid) {
                reporter.reportUuidChangedForDocumentProgress(params = BookUuidChangedParams(bookProgress.bookUuid, session.bookUuid, session.documentUuid))
            }
            return
        }
        reporter.reportFirstLocalProgress(params = FirstLocalProgress(session))
    }

    /**
     * The argument is queried as a document uuid, whatever the parameter is called.
     */
    private suspend fun getBookProgress(bookUuid: String): BookProgressEntity? {
        return runCatching { progressDao.findByDocumentUuid(bookUuid) }.getOrNull()
    }

    private suspend fun saveProgressEntity(
        progressEntity: BookProgressEntity,
        progress: BookProgressEntity?,
    ): Boolean {
        return runCatching {
            val rowId = progressDao.insertProgress(progressEntity)
            // Any negative row id counts as a failed insert and is reported with the previous and
            // new entities.
            val isSuccess = rowId >= 0
            val priority = Logger.Priority.DEBUG
            // The message string is built only when DEBUG passes the logger's minimum priority.
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "ReadingProgress", "Saved progress for document ${progressEntity.documentUuid} row $rowId entity $progressEntity", null)
            }
            if (!isSuccess) reporter.reportProgressNotUpdated(params = ProgressNotUpdatedParams(progress, progressEntity))
            isSuccess
        }.getOrElse {
            // Errors thrown by the insert, the logging or the report are sent to analytics and
            // mapped to false, so the caller carries on.
            reporter.reportProgressUpdateException(it)
            false
        }
    }

    private suspend fun saveReadingEntity(
        readingEntity: BookReadingEntity,
    ): Boolean {
        return runCatching {
            // This follows the same rules as saveProgressEntity for the reading record: a negative
            // row id or a thrown error becomes a report and false.
            val rowId = readingDao.insertReading(readingEntity)
            val isSuccess = rowId >= 0
            val priority = Logger.Priority.DEBUG
            if (priority >= Logger.minPriority) {
                Logger.log(priority, "ReadingProgress", "Saved reading for document ${readingEntity.documentUuid} row $rowId entity $readingEntity", null)
            }
            if (!isSuccess) reporter.reportReadingNotInserted(params = BookReadingParams(readingEntity))
            isSuccess
        }.getOrElse {
            reporter.reportReadingInsertException(it)
            false
        }
    }

    companion object
}
