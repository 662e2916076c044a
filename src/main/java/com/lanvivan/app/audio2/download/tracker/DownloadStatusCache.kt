/*
 * Keeps per-audiobook chapter download snapshots, keyed by download index, plus an aggregate
 * status per audiobook that is updated incrementally rather than recomputed. updateDownload,
 * updateDownloads and removeDownload route through applyDownloadChange, which subtracts the old
 * snapshot's contribution, adds the new one, then feeds DownloadSession its removal counters and
 * finished-audiobook set. Those three then signal a payloadless update flow so collectors re-read
 * state via getStatus or the read methods. updateUuidMapping moves entries to new audiobook IDs.
 */
package com.lanvivan.app.audio2.download.tracker

import com.lanvivan.common.logger.Logger
import com.google.android.exoplayer2.offline.Download
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.sync6.AudiobookIdRemapper
import util.noOp

class DownloadStatusCache @Inject constructor(
    private val session: DownloadSession
) : AudiobookIdRemapper {

    /**
     * chaptersCount is set only through setChaptersCount and clearCounts; download changes carry
     * it over unchanged.
     */
    data class AudiobookStatusInternal(
        val downloadedBytes: Long,
        val expectedBytes: Long,
        val downloadedCount: Int,
        val downloadingCount: Int,
        val audiobookId: String,
        val chaptersCount: Int?
    ) {
        val isDownloading: Boolean
            get() = downloadingCount > 0

        companion object {
            fun empty(audiobookId: String) = AudiobookStatusInternal(
                downloadedBytes = 0,
                downloadedCount = 0,
                downloadingCount = 0,
                expectedBytes = 0,
                audiobookId = audiobookId,
                chaptersCount = null
            )
        }
    }

    /**
     * Inner map key is the chapter download index, so one snapshot per index per audiobook.
     */
    private val downloadsByAudiobook = LinkedHashMap<String, MutableMap<Int, ImmutableDownload>>()
    private val statusByAudiobook = mutableMapOf<String, AudiobookStatusInternal>()
    /**
     * Replay 1 with DROP_OLDEST means tryEmit never fails and a burst of changes collapses into
     * one pending signal.
     */
    private val updates = MutableSharedFlow<Unit>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private fun applyDownloadChange(audiobookId: String, previous: ImmutableDownload?, current: ImmutableDownload?) {

        // An equal snapshot changes nothing; this also covers both being null.
        if (previous == current) return

        // An audiobook with no status yet starts from all zeros.
        val status = statusByAudiobook[audiobookId] ?: AudiobookStatusInternal.empty(audiobookId)
        val old = status

        var downloadedBytes: Long = status.downloadedBytes
        var expectedBytes: Long = status.expectedBytes
        var downloadedCount: Int = status.downloadedCount
        var downloadingCount: Int = status.downloadingCount


        // Undo the old contribution: expected bytes are always removed; completed counted its full
        // length as downloaded, active states their bytes so far, and stopped, failed or removing
        // only expected bytes. E.g. 40 of 100 bytes active then completed: downloaded -40 then
        // +100, downloading -1, downloaded count +1.
        if (previous != null) {
            val contentLength = previous.expectedContentByteCount
            val bytesDownloaded = previous.bytesDownloaded

            expectedBytes -= contentLength
            when (previous.state) {
                Download.STATE_STOPPED -> noOp()
                Download.STATE_COMPLETED -> {
                    downloadedCount--
                    downloadedBytes -= contentLength
                }

                Download.STATE_FAILED, Download.STATE_REMOVING -> noOp()
                else -> {
                    downloadingCount--
                    downloadedBytes -= bytesDownloaded
                }
            }
        }

        // Mirror of the subtraction above, so every snapshot contributes exactly once while it is
        // stored.
        if (current != null) {
            val contentLength = current.expectedContentByteCount
            val bytesDownloaded = current.bytesDownloaded

            expectedBytes += contentLength
            when (current.state) {
                Download.STATE_STOPPED -> noOp()
                Download.STATE_COMPLETED -> {
                    downloadedCount++
                    downloadedBytes += contentLength
                }

                Download.STATE_FAILED, Download.STATE_REMOVING -> noOp()
                else -> {
                    downloadingCount++
                    downloadedBytes += bytesDownloaded
                }
            }
        }

        val new = AudiobookStatusInternal(
            downloadedBytes = downloadedBytes,
            expectedBytes = expectedBytes,
            downloadedCount = downloadedCount,
            downloadingCount = downloadingCount,
            audiobookId = audiobookId,
            chaptersCount = status.chaptersCount,
        )
        statusByAudiobook[audiobookId] = new
        updateSession(previous, current, old, new, audiobookId)
    }

    private fun updateSession(
        previous: ImmutableDownload?,
        current: ImmutableDownload?,
        old: AudiobookStatusInternal,
        updated: AudiobookStatusInternal,
        audiobookId: String
    ) {
        // Only the removing state touches the session counters: entering it adds one in progress,
        // leaving it subtracts one, and leaving by deletion (current null) also counts as
        // finished; removing to removing nets zero.
        session.updateCounts(
            wasInProgress = previous != null && previous.state == Download.STATE_REMOVING,
            isInProgress = current != null && current.state == Download.STATE_REMOVING,
            isCompleted = previous != null && previous.state == Download.STATE_REMOVING && current == null
        )

        // An audiobook joins the finished set when its last active download ends with at least one
        // chapter completed, and leaves it as soon as any download becomes active again.
        if (old.isDownloading && !updated.isDownloading && updated.downloadedCount > 0) {
            session.addAudiobook(audiobookId)
        } else if (!old.isDownloading && updated.isDownloading) {
            session.removeAudiobook(audiobookId)
        }
    }


    private fun putDownload(download: ImmutableDownload) {
        val downloadsForAudiobook = downloadsByAudiobook.getOrPut(download.bookUuid) { mutableMapOf() }
        // put returns the snapshot replaced at that index, or null for a new index, which becomes
        // the previous side of the delta.
        val previous = downloadsForAudiobook.put(download.idWithIndex.index, download)
        applyDownloadChange(download.bookUuid, previous, download)
        // The status string is built only when DEBUG logging is enabled.
        val priority = Logger.Priority.DEBUG
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "DownloadStatusCache", "status $statusByAudiobook", null)
        }
    }

    @Synchronized
    override fun updateUuidMapping(mapping: Map<String, String>) {
        // Any entry already under targetId is replaced; no update is emitted here.
        mapping.forEach { (sourceId, targetId) ->
            downloadsByAudiobook.remove(sourceId)?.let { downloads ->
                downloadsByAudiobook[targetId] = downloads
            }
            statusByAudiobook.remove(sourceId)?.let { status ->
                statusByAudiobook[targetId] = status
            }
        }
    }

    @Synchronized
    fun updateDownload(download: ImmutableDownload) {
        putDownload(download)
        emitUpdate()
    }

    @Synchronized
    fun removeDownload(audiobookId: String, downloadId: Int) {
        // An unknown audiobook returns without emitting; an unknown index yields null to null,
        // which applyDownloadChange ignores, yet an update is still emitted.
        val downloads = downloadsByAudiobook[audiobookId] ?: return
        val currentDownload = downloads.remove(downloadId)
        applyDownloadChange(audiobookId, currentDownload, null)
        emitUpdate()
    }

    @Synchronized
    fun updateDownloads(downloads: List<ImmutableDownload>) {
        // A batch produces a single emission after all snapshots are applied.
        downloads.forEach(::putDownload)
        emitUpdate()
    }

    /**
     * The block runs under the lock and receives the live internal map, so it should read it
     * within the call.
     */
    @Synchronized
    fun <R> readStatuses(block: (Map<String, AudiobookStatusInternal>) -> R): R =
        block(statusByAudiobook)

    @Synchronized
    fun <R> readDownloads(audiobookId: String, block: (Map<Int, ImmutableDownload>?) -> R): R =
        block(downloadsByAudiobook[audiobookId])

    @Synchronized
    fun getStatus(audiobookId: String) = statusByAudiobook[audiobookId]

    @Synchronized
    fun getDownload(audiobookId: String, downloadId: Int) = downloadsByAudiobook[audiobookId]?.get(downloadId)

    /**
     * Resets only chaptersCount; bytes and counts stay, and an audiobook without status is left
     * alone.
     */
    @Synchronized
    fun clearCounts(audiobookId: String) {
        statusByAudiobook[audiobookId]?.let { status ->
            statusByAudiobook[audiobookId] = status.copy(chaptersCount = null)
        }
    }

    /**
     * Not synchronized; the shared flow handles concurrent collectors and emitters itself.
     */
    fun getUpdates(): Flow<Unit> = updates

    fun emitUpdate() {
        updates.tryEmit(Unit)
    }

    @Synchronized
    fun setChaptersCount(audiobookId: String, count: Int) {
        // Creates a zero status if none exists, so a chapter count can be recorded before any
        // download arrives.
        val status = statusByAudiobook[audiobookId] ?: AudiobookStatusInternal.empty(audiobookId)
        statusByAudiobook[audiobookId] = status.copy(chaptersCount = count)
    }
}
