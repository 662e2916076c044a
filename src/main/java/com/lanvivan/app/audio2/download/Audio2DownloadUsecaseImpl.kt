/*
 * Implements the audiobook local store by turning chapter download and removal requests into
 * commands for Audio2DownloadService. saveProgress, upsert and fetch all go through
 * downloadChapters, which checks the playlist, drops chapters the tracker already holds, checks
 * free space, caches the playlist and then enqueues requests on the main dispatcher. The removal
 * paths gather download ids from the DownloadTracker and pass them to removeDownloads. Both
 * enqueue and removal mark each chapter pending in the tracker before the service is called.
 * Failures are reported to the tracker instead of being thrown.
 */
package com.lanvivan.app.audio2.download

import android.content.Context
import android.net.Uri
import com.lanvivan.app.audio2.download.tracker.DownloadTracker
import app.book.model.Audiobook
import app.book.model.AudioPlaylist
import app.error3.AppException
import app.playback2.DownloadIds
import app.util6.bytesToMegabytes
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.local.store.Audio2FilesStore
import com.lanvivan.core.domain.usecase.audiobook.AudiobookLocalStore
import com.lanvivan.core.domain.usecase.audiobook.AudiobookRepository2
import com.lanvivan.core.storage.preferences.PlayerPreferences
import com.lanvivan.core.storage.preferences.base.Preferences
import com.google.android.exoplayer2.offline.DownloadRequest
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class Audio2DownloadUsecaseImpl @Inject constructor(

    @ApplicationContext private val context: Context,
    private val playlistUsecase: AudiobookRepository2,
    private val downloadTrackerLazy: Lazy<DownloadTracker>,
    private val audio2FilesStore: Audio2FilesStore,
) : AudiobookLocalStore {

    /**
     * Resolved through dagger Lazy on each access, so the tracker is only created when a method
     * first needs it.
     */
    private val downloadTracker: DownloadTracker
        get() = downloadTrackerLazy.get()

    companion object {
        private const val TAG = "Audio2DownloadUsecaseImpl"

        // Space kept free on top of the download itself
        private const val FREE_SPACE_MARGIN_BYTES = 5L * 1024 * 1024
    }

    /**
     * Returns true and reports an OutOfSpaceStorageException when free space, after subtracting
     * bytes reserved by other downloads, is below the download size plus the 5 MiB margin; for
     * example, 100 MiB free with 30 MiB reserved leaves 70 MiB, so a 66 MiB download needs 71 MiB
     * and fails while 60 MiB passes.
     */
    private fun hasInsufficientSpace(downloadSize: Long): Boolean {
        val reservedByOtherDownloads = downloadTracker.reservedBytes()
        // The value from getDirSize is treated as free space, in the location chosen by
        // saveOnSdCard.
        val freeSpaceInDirectory = audio2FilesStore.getDirSize(PlayerPreferences.saveOnSdCard)
        val priority = Logger.Priority.DEBUG
        // The priority check avoids building the log string when debug logging is off.
        if (priority >= Logger.minPriority) {
            Logger.log(
                priority,
                TAG,
                "checkNoFreeSpace(): downloadSize=${downloadSize.bytesToMegabytes()}mb " +
                    "freeSpaceInDirectory=${freeSpaceInDirectory.bytesToMegabytes()}mb " +
                    "reservedByOtherDownloads=${reservedByOtherDownloads.bytesToMegabytes()}mb",
                null,
            )
        }
        val required = downloadSize + FREE_SPACE_MARGIN_BYTES
        val freeSpace = freeSpaceInDirectory - reservedByOtherDownloads
        if (freeSpace < required) {
            val error = AppException.OutOfSpaceStorageException(freeSpace, required, 0L)
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "checkNoFreeSpace(): error = $error", null)
            }
            downloadTracker.reportError(error, false)
            return true
        }
        return false
    }

    private fun reportFailure(message: String) {
        downloadTracker.reportError(IllegalStateException(message), false)
    }

    private suspend fun downloadChapters(
        audiobook: Audiobook,
        chapterIds: Set<Int>,
        forceDownload: Boolean,
    ) {
        val playlist = playlistUsecase.getPlaylist(audiobook.uuid)
        // Chapters are only enqueued for audiobooks the repository accepts as offline-capable for
        // this playlist.
        if (!playlistUsecase.isOfflineAudiobook(audiobook, playlist)) {
            reportFailure("Download is not available for audiobook ${audiobook.uuid}")
            return
        }
        val downloadedChapters = downloadTracker.getDownloadedChapters(audiobook.uuid)
        // Indices are positions in offlineTracks, keeping only those requested and not yet
        // downloaded; requested {0,1,2} with {1} downloaded leaves 0 and 2.
        val availableChapters = playlist.offlineTracks
            .withIndex()
            .filter { (chapterIndex, _) ->
                (chapterIndex in chapterIds && chapterIndex !in downloadedChapters)
            }
        // Empty when every requested chapter is already downloaded or no requested index exists in
        // offlineTracks.
        if (availableChapters.isEmpty()) {
            reportFailure(
                "Not found available chapter indices for audiobook ${audiobook.uuid}, indices $chapterIds",
            )
            return
        }
        // Read once, so every chapter in this batch uses the same quality.
        val highDownloadQuality = Preferences.audiobookOffline.highDownloadQuality
        val offlineSources = availableChapters
            .map { (chapterIndex, track) ->
                IndexedValue(chapterIndex, track.getOfflineSource(highDownloadQuality))
            }
        val size = offlineSources.sumOf { (_, source) -> source.size }
        // On failure the error was already reported inside hasInsufficientSpace, so this just
        // returns.
        val hasEnoughSpace = !hasInsufficientSpace(size)
        if (!hasEnoughSpace) {
            return
        }
        // The playlist is cached only after the space check passes, right before the downloads are
        // enqueued.
        playlistUsecase.savePlaylistToCache(audiobook.uuid)
        withContext(Dispatchers.Main) {
            enqueueDownloads(offlineSources, audiobook, forceDownload)
        }
    }

    // Suspends until the tracker reports a finished state for the audiobook
    private suspend fun collectDownloadStates(audiobookUuid: String) {
        // Completes on the first finished state; if none is ever emitted, the caller stays
        // suspended.
        downloadTracker.observeDownloadState(audiobookUuid)
            .filter { downloadState -> downloadState.isFinished() }
            .first()
    }

    /**
     * Requests a single chapter; downloadChapters skips it if it is already downloaded.
     */
    override suspend fun saveProgress(audiobook: Audiobook, chapterIndex: Int, forceDownload: Boolean) {
        //подгружаем главу если ещё не скачана
        downloadChapters(audiobook, setOf(chapterIndex), forceDownload)
    }

    override suspend fun upsert(audiobook: Audiobook, forceDownload: Boolean) {
        if (downloadTracker.isIndeterminate(audiobook.uuid)) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "tried to start download audiobook in indeterminate state", null)
            }
            return
        }
        val playlist = playlistUsecase.getPlaylist(audiobook.uuid)
        // Requests every index of tracks; any index past the end of offlineTracks is dropped by
        // the filter in downloadChapters.
        val chapterIds = playlist.tracks.indices.toSet()
        downloadChapters(audiobook, chapterIds, forceDownload)
    }

    override fun removeBook(audiobookId: String) {
        // Removal runs only when the book is downloaded and not indeterminate; it then deletes
        // every tracked download plus the repository's offline data.
        if (!downloadTracker.isDownloaded(audiobookId)) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "tried to remove not downloaded audiobook", null)
            }
        } else if (downloadTracker.isIndeterminate(audiobookId)) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "tried to remove audiobook in indeterminate state", null)
            }
        } else {
            val idsWithIndices = downloadTracker.getDownloads(audiobookId).map { it.idWithIndex }
            removeDownloads(audiobookId, idsWithIndices)
            playlistUsecase.deleteOfflineData(audiobookId)
        }
    }

    override fun setPosition(audiobookId: String, index: Int) {
        // Only downloads whose downloadIndex matches are removed; nothing is deleted from the
        // repository.
        val idsWithIndices = downloadTracker.getDownloads(audiobookId)
            .filter { it.downloadIndex == index }
            .map { it.idWithIndex }
        removeDownloads(audiobookId, idsWithIndices)
    }

    override fun cancelAll() {
        // Cancellation goes straight to the service without touching the tracker.
        Audio2DownloadService.startCancelDownloads(context)
    }

    override fun deleteBook(audiobookId: String) {
        if (downloadTracker.isIndeterminate(audiobookId)) {
            val priority = Logger.Priority.WARNING
            if (priority >= Logger.minPriority) {
                Logger.log(priority, TAG, "tried to cancel audiobook in indeterminate state", null)
            }
            return
        }
        // Only pending downloads are removed, and downloaded chapters stay.
        val pendingIds = downloadTracker.getPendingDownloads(audiobookId)
            .map { it.idWithIndex }
        removeDownloads(audiobookId, pendingIds)
    }

    override suspend fun fetch(audiobook: Audiobook, forceDownload: Boolean) {
        // удалить всё при попытке перезапустить скачивание
        val idsWithIndices = downloadTracker.getDownloads(audiobook.uuid)
            .map { it.idWithIndex }
        // Chapter indices are captured before removal so the same chapters can be requested again
        // once the tracker reports a finished state.
        val indices = idsWithIndices.mapTo(mutableSetOf()) { downloadId ->
            downloadId.chapterIndex
        }
        removeDownloads(audiobook.uuid, idsWithIndices)
        collectDownloadStates(audiobook.uuid)
        downloadChapters(audiobook, indices, forceDownload)
    }

    fun enqueueDownloads(
        offlineSources: List<IndexedValue<AudioPlaylist.OfflineSource>>,
        audiobook: Audiobook,
        forceDownload: Boolean,
    ) {
        val downloadRequests = mutableListOf<DownloadRequest>()
        for ((chapterIndex, source) in offlineSources) {
            // One request per chapter, with an id built from the book uuid and chapter index.
            val mediaItemUri = Uri.parse(source.url)
            val downloadData = DownloadData(
                source.size,
                audiobook.title,
                forceDownload,
            )
            val downloadId = DownloadIds.createId(audiobook.uuid, chapterIndex)
            // The chapter is marked pending before the service receives its request.
            downloadTracker.markChapterPending(audiobook.uuid, chapterIndex)
            // with(DownloadData) makes the DownloadData companion the receiver for the
            // withDownloadData call on the builder.
            downloadRequests += with(DownloadData) {
                DownloadRequest.Builder(downloadId, mediaItemUri).withDownloadData(downloadData)
            }.build()
        }
        // All requests for the batch go to the service in one call.
        Audio2DownloadService.addDownloads(context, downloadRequests)
    }

    fun removeDownloads(audiobookUuid: String, idsWithIndices: List<DownloadIds.DownloadId>) {
        val ids = mutableListOf<String>()
        // Each DownloadId is destructured into a book uuid and chapter index; the tracker is
        // marked under the audiobookUuid argument, while the removal id uses the uuid from the
        // entry.
        for ((bookUuid, chapterIndex) in idsWithIndices) {
            downloadTracker.markChapterPending(audiobookUuid, chapterIndex)
            ids += DownloadIds.createId(bookUuid, chapterIndex)
        }
        Audio2DownloadService.removeDownloads(context, ids)
    }

    /**
     * Clears every download and the whole playlist cache, regardless of tracker state.
     */
    override fun removeAll() {
        Audio2DownloadService.removeAllDownloads(context)
        playlistUsecase.clearPlaylistsCache()
    }
}
