/*
 * Reconciles audiobook listening progress, keyed by document UUID, between incoming records and
 * the local progress and listening tables. syncProgress compares timestamps to decide whether
 * incoming remote progress replaces the stored row or the stored row wins. sendProgress always
 * writes the given record as progress plus a listening entry and only reports mismatches to
 * analytics. Both public write paths run inside transactionRunner and runCatching, while the
 * private save helpers turn insert exceptions or negative row ids into false with an analytics
 * report instead of failing.
 */
package app.listening

import app.analytics15.ActualProgressParams
import app.analytics15.AudioSyncAnalytics
import app.analytics15.CurrentUpdateParams
import app.analytics15.ListeningParams
import app.analytics15.ListeningUpdateEvent
import app.analytics15.ListeningUpdateHolder
import app.analytics15.LocalOverrideParams
import app.analytics15.LocalProgressParams
import app.analytics15.ProgressUpdateParams
import app.data.audio.AudioListeningDao
import app.data.audio.AudioListeningEntity
import app.data.audio.AudioProgressDao
import app.data.audio.AudioProgressEntity
import transaction.TransactionRunner
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.BookType
import data.lists.ReadingSyncer
import javax.inject.Inject

internal class ListeningProgressRepositoryImpl @Inject constructor(
    private val listeningDao: AudioListeningDao,
    private val progressDao: AudioProgressDao,
    private val transactionRunner: TransactionRunner,
    private val reporter: AudioSyncAnalytics,
    private val sendProgressRepository: ReadingSyncer,
) : ListeningProgressRepository {

    /**
     * Only forwards to the syncer for the audiobook book type and returns its boolean; neither DAO
     * is touched here.
     */
    override suspend fun getLastAudiobookProgress(): Boolean = sendProgressRepository.syncBookType(
        BookType.AUDIOBOOK,
    )

    override suspend fun syncProgress(
        listeningProgress: ListeningProgress
    ): Result<ActualProgress> = runCatching {
        transactionRunner.runSuspendTransaction {
            // Unlike sendProgress, this read is not wrapped, so a DAO exception here makes the
            // whole Result a failure.
            val localEntity = progressDao.getByDocumentUuid(listeningProgress.documentUuid)
            // Example: stored listenedAt 100 and remote 150 takes the second branch and saves
            // remote. Stored 100 and remote 100 also saves remote. Stored 200 and remote 150 falls
            // to else, which keeps the stored row.
            val result = when {
                localEntity == null -> {
                    // no local record yet, the remote progress is taken as is
                    val progress = listeningProgress.fromProgress()
                    reporter.logFirstLocalProgressFromRemote(ListeningUpdateHolder(listeningProgress))
                    val status = saveProgress(progress = progress, current = null)
                    ActualProgress(listeningProgress, status)
                }

                // local is earlier than from remote
                localEntity.listenedAt <= listeningProgress.position.listenedAt -> {
                    // Builds the entity from the existing row so the remote position is written
                    // onto it rather than into a fresh entity.
                    val progress = localEntity.withProgress(listeningProgress)
                    if (localEntity.audiobookUuid != listeningProgress.audiobookUuid) {
                        reporter.logUuidChangedForDocumentProgress(ProgressUpdateParams(localEntity.audiobookUuid,
                            localEntity.source,
                            listeningProgress.audiobookUuid,
                            listeningProgress.source,
                            localEntity.documentUuid))
                    }
                    val status = saveProgress(progress = progress, current = localEntity)
                    // Equal timestamps still save, but only a strictly newer remote that was
                    // actually written is reported as overriding.
                    if (status && localEntity.listenedAt < listeningProgress.position.listenedAt) {
                        reporter.logLocalProgressOverridden(LocalOverrideParams(localEntity, listeningProgress))
                    }
                    ActualProgress(listeningProgress, status)
                }

                else -> {
                    reporter.logLocalProgressMoreActual(LocalProgressParams(localEntity, listeningProgress))
                    // Nothing is written in this branch; the stored progress is returned as the
                    // actual one with status true.
                    val progress = localEntity.toProgress()
                    ActualProgress(progress, true)
                }
            }
            result
        }
    }

    override suspend fun sendProgress(
        progress: AudioProgressRecord
    ) : Result<Boolean> = runCatching {
        transactionRunner.runSuspendTransaction {
            // loadProgress swallows read errors as null, so a failed read is treated like having
            // no stored row and is logged as a first progress.
            val localEntity = loadProgress(progress.documentUuid)
            when {
                localEntity != null -> {
                    // A newer stored timestamp is only reported; the write below still happens
                    // regardless.
                    if (localEntity.listenedAt > progress.listenedAt) {
                        reporter.logActualProgressTimestamp(ActualProgressParams(localEntity, progress))
                    }
                    if (localEntity.audiobookUuid != progress.audiobookUuid) {
                        reporter.logUuidChangedForDocumentProgress(ProgressUpdateParams(localEntity.audiobookUuid,
                            localEntity.source,
                            progress.audiobookUuid,
                            progress.source,
                            localEntity.documentUuid))
                    }
                }

                else -> {
                    reporter.logFirstLocalProgress(ListeningUpdateEvent(progress))
                }
            }
            // The existing row, or null, is handed to toEntity so the new entity can be based on
            // it.
            val newEntity = progress.toEntity(localEntity)
            val status1 = saveProgress(newEntity, localEntity)

            val listening = progress.toRecord()
            val status2 = saveListening(listening)

            // Both saves are attempted even if the first returns false, and the result is true
            // only when both succeeded.
            status1 && status2
        }
    }

    private suspend fun loadProgress(documentUuid: String): AudioProgressEntity? = runCatching {
        progressDao.getByDocumentUuid(documentUuid)
    }.getOrNull()

    /**
     * Returns false for a negative row id or a thrown exception. The exception is reported and not
     * rethrown, so the caller's Result stays a success.
     */
    private suspend fun saveListening(listening: AudioListeningEntity): Boolean =
        runCatching {
            val id = listeningDao.insert(listening)
            Logger.d(TAG, "Saved listening for document ${listening.documentUuid} row $id entity $listening")
            if (id < 0L) {
                reporter.logNotInserted(ListeningParams(listening))
                return@runCatching false
            }
            true
        }.onFailure { throwable ->
            reporter.logInsertException(throwable)
        }.getOrDefault(false)

    /**
     * Same contract as saveListening. current is passed only for the not-updated report and is
     * null when there was no stored row.
     */
    private suspend fun saveProgress(progress: AudioProgressEntity, current: AudioProgressEntity?): Boolean =
        runCatching {
            val id = progressDao.insert(progress)
            Logger.d(TAG, "Saved progress for document ${progress.documentUuid} row $id entity $progress")
            if (id < 0L) {
                reporter.logProgressNotUpdated(CurrentUpdateParams(current, progress))
                return@runCatching false
            }
            true
        }.onFailure { throwable ->
            reporter.logProgressUpdateException(throwable)
        }.getOrDefault(false)

    companion object {
        private const val TAG = "ListeningProgressRepositoryImpl"
    }
}
