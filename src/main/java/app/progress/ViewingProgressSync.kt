package app.progress

import app.comics.ComicProgressDao
import app.comics.ComicProgressEntity
import app.comics.ComicViewingDao
import app.comics.ComicViewingEntity
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.BookType
import fenrevel.LocalAheadParams
import fenrevel.LocalOverriddenParams
import fenrevel.LocalProgressParams
import fenrevel.ProgressChange
import fenrevel.RemoteProgressParams
import fenrevel.SyncComicAnalytics
import fenrevel.TimestampCheckParams
import fenrevel.ViewingParams
import data.lists.ReadingSyncer
import transaction.TransactionRunner
import javax.inject.Inject

/**
 * Stores comic progress and viewings locally and reports anomalies of the comic sync.
 * - [syncProgress] saves a local update together with its viewing in one transaction;
 * - [applyUpdate] applies a remote progress unless the local one is at least as recent;
 * - [sendPending] hands the comic progress over to the send repository.
 */
class ViewingProgressSync @Inject constructor(
    private val transactionRunner: TransactionRunner,
    private val progressDao: ComicProgressDao,
    private val viewingDao: ComicViewingDao,
    private val reporter: SyncComicAnalytics,
    private val sendProgressRepository: ReadingSyncer,
) : ProgressRepository {

    companion object {
        private const val TAG = "ViewingProgress"
    }

    override suspend fun syncProgress(update: ComicViewingUpdate): Result<Boolean> {
        // The progress row and the viewing row are written in one transaction, so both are stored
        // together.
        return runCatching { transactionRunner.runInTransactionSuspend {
            val lastProgress = loadLocalProgress(update.comicbookUuid)

            // An older timestamp is only reported here; the update is still saved after it.
            reportIfAhead(lastProgress, update)

            val newProgress = SyncModelMapper.toComicProgress(update)
            val progressUpdated = persistProgress(newProgress, lastProgress)

            val viewingInserted = saveViewing(SyncModelMapper.readingSessionOf(update))

            // True only when both the progress and the viewing rows were inserted; a failure in
            // either yields false, except a viewing insert exception, which rolls both rows back
            // and yields a failed Result.
            return@runInTransactionSuspend Result.success(progressUpdated && viewingInserted)
        } }.getOrElse { Result.failure(it) }
    }

    override suspend fun applyUpdate(progress: ViewingProgress): Result<SaveResult> {
        // Exceptions thrown by the transaction itself become a failed Result instead of
        // propagating.
        return runCatching {
            return@runCatching transactionRunner.runInTransactionSuspend {
                val lastLocalProgress = progressDao.findByComicUuid(progress.comicbookUuid)
                if (lastLocalProgress != null) {
                    // Equal timestamps count as not newer, so on a tie the local progress wins and
                    // nothing is written.
                    val updated = lastLocalProgress.viewedAt < progress.position.viewedAt

                    if (updated) {
                        // The remote is ahead of the local progress: the local data is
                        // replaced by the remote version
                        val newProgress = SyncModelMapper.mergeComicProgress(
                            entity = lastLocalProgress,
                            progress = progress
                        )
                        val newlyUpdated = persistProgress(newProgress, lastLocalProgress)
                        if (newlyUpdated && lastLocalProgress.viewedAt < progress.position.viewedAt) {
                            reporter.reportLocalProgressOverridden(
                                LocalOverriddenParams(
                                    local = lastLocalProgress,
                                    update = progress
                                )
                            )
                        }
                        SaveResult(actualProgress = progress, updated = newlyUpdated)
                    } else {
                        // The remote is not newer: the local progress is kept and
                        // returned as the result
                        reporter.reportLocalProgressMoreActual(
                            LocalAheadParams(
                                local = lastLocalProgress,
                                update = progress
                            )
                        )
                        // The caller receives the local progress converted back to a remote model,
                        // flagged as updated even though nothing was written.
                        SaveResult(actualProgress = SyncModelMapper.toComicUpdate(lastLocalProgress), updated = true)
                    }
                } else {
                    // With no local row, the remote progress is stored as the first local
                    // progress.
                    val newProgress = SyncModelMapper.toComicProgressFromUpdate(progress)
                    reporter.reportFirstLocalProgressFromRemote(
                        RemoteProgressParams(progress = progress)
                    )
                    val newlyUpdated = persistProgress(newProgress, lastLocalProgress)
                    SaveResult(actualProgress = progress, updated = newlyUpdated)
                }
            }
        }
    }

    /**
     * Sending covers every pending comic book progress, not a single update.
     */
    override suspend fun sendPending(): Boolean =
        sendProgressRepository.syncBookType(BookType.COMICBOOK)

    /**
     * Reports a first-ever local progress when none exists. Otherwise it reports an update whose
     * timestamp is strictly older than the stored one.
     */
    private fun reportIfAhead(
        lastProgress: ComicProgressEntity?,
        update: ComicViewingUpdate,
    ) {
        if (lastProgress != null) {
            val progressNewer = lastProgress.viewedAt > update.position.viewedAt
            if (progressNewer) {
                reporter.reportProgressTimestampLessThanLatest(
                    TimestampCheckParams(
                        lastProgress = lastProgress,
                        latestUpdate = update,
                    )
                )
            }
        } else {
            reporter.reportFirstLocalProgress(LocalProgressParams(update))
        }
    }

    /**
     * A failed lookup is treated the same as a missing row and yields null, so callers take the
     * first-progress path.
     */
    private suspend fun loadLocalProgress(comicbookUuid: String): ComicProgressEntity? {
        return runCatching {
            progressDao.findByComicUuid(comicbookUuid)
        }.getOrNull()
    }

    /**
     * Returns true only when the insert gives a non-negative row id. A negative id is reported as
     * not updated, and an exception is reported and yields false; nothing is rethrown.
     */
    private suspend fun persistProgress(
        newProgress: ComicProgressEntity,
        current: ComicProgressEntity?,
    ): Boolean {
        return runCatching {
            val rowId = progressDao.insertProgress(newProgress)
            val inserted = rowId >= 0

            Logger.debug(TAG) {
                "Saved progress for document ${newProgress.documentUuid} row $rowId entity $newProgress"
            }

            if (!inserted) {
                reporter.reportProgressNotUpdated(
                    ProgressChange(current = current, update = newProgress)
                )
            }
            inserted
        }.getOrElse {
            reporter.reportProgressUpdateException(it)
            false
        }
    }

    /**
     * Same row id contract as persistProgress: non-negative row id means inserted. An exception is
     * reported and rethrown so the enclosing transaction does not commit without the viewing.
     */
    private suspend fun saveViewing(viewing: ComicViewingEntity): Boolean {
        return runCatching {
            val rowId = viewingDao.insertViewing(viewing)
            val inserted = rowId >= 0

            Logger.debug(TAG) {
                "Saved viewing for comicbook ${viewing.comicbookUuid} row $rowId entity $viewing"
            }

            if (!inserted) {
                reporter.reportViewingNotInserted(ViewingParams(viewing = viewing))
            }
            inserted
        }.getOrElse {
            reporter.reportViewingInsertException(it)
            throw it
        }
    }
}
