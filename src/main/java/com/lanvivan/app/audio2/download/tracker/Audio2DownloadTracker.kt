/*
 * Listens to one or two ExoPlayer DownloadManagers, copies each download change into
 * DownloadStatusCache, and works out each audiobook's Status from that cache plus the chapters
 * marked pending here. The init block registers the listener and fills the cache from each
 * manager's download index, so state is known before the first change arrives. Failures and newly
 * completed books go to the registered notification listeners. Errors also go to the session and
 * to the errors flow. The observe methods recompute on every cache update signal and drop repeated
 * values.
 */
package com.lanvivan.app.audio2.download.tracker

import app.playback2.DownloadIds
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.lanvivan.core.domain.utils.notifier.CounterNotifier
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Follows the chapter downloads of the download managers (the primary storage's and, when there
 * is one, the SD card's) into the status cache, and tells the download service what to show. As
 * a [CounterNotifier] it gives the download notifier each audiobook's progress code (100
 * downloaded, -1 not, else the percent downloaded).
 */
@Singleton
class Audio2DownloadTracker @Inject constructor(
    downloadManager: DownloadManager,
    sdCardDownloadManager: DownloadManager?,
    private val statusCache: DownloadStatusCache,
    private val session: DownloadSession,
) : DownloadTracker, CounterNotifier {

    /** What the service's notification shows. */
    sealed class NotificationProgress {
        /**
         * The class is open so that Completed, with a fixed count of 1 and a percent of 100,
         * reaches the same listeners as any other Download.
         */
        open class Download(val count: Int, val title: String, val percent: Int) : NotificationProgress()

        /** The book [uuid] is downloaded; [notified]: the user is told so. */
        class Completed(val uuid: String, val bookTitle: String, val notified: Boolean) :
            Download(1, bookTitle, 100)

        /** No book is downloading: downloads are being removed or collected. */
        class Idle(val percent: Int) : NotificationProgress()
    }

    /**
     * Holds the chapters marked by markChapterPending; each stays there until onChanged receives
     * that chapter's download from a manager.
     */
    private val pending = PendingDownloadsSet()
    /**
     * Holds request ids whose changes still update the cache but notify no one. Every access is
     * synchronized on the set itself.
     */
    private val untracked = mutableSetOf<String>()
    /**
     * Copy-on-write, so listeners can be added or removed while notifyListeners is iterating.
     */
    private val listeners = CopyOnWriteArrayList<(NotificationProgress.Download, Throwable?) -> Unit>()
    /**
     * tryEmit never suspends. With no replay, an error emitted while nothing collects is lost. If
     * a collector has not yet taken the one buffered error, a second error is dropped.
     */
    private val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)

    /**
     * A single listener is shared by both managers; neither callback looks at which manager fired.
     */
    private val managerListener = object : DownloadManager.Listener {
        override fun onDownloadChanged(manager: DownloadManager, download: Download, finalException: Exception?) {
            onChanged(download, finalException)
        }

        override fun onDownloadRemoved(manager: DownloadManager, download: Download) {
            val id = DownloadIds.fromDownload(download)
            // Removing the id lets a later download with the same request id be tracked again.
            synchronized(untracked) { untracked.remove(download.request.id) }
            statusCache.removeDownload(id.bookUuid, id.index)
        }
    }

    init {
        // listOfNotNull skips the SD card manager when there is none.
        listOfNotNull(downloadManager, sdCardDownloadManager).forEach { manager ->
            manager.addListener(managerListener)
            // The index holds the finished downloads too, not only the running ones.
            val downloads = mutableListOf<ImmutableDownload>()
            // use closes the cursor even if reading it throws.
            manager.downloadIndex.getDownloads().use { cursor ->
                while (cursor.moveToNext()) {
                    downloads += cursor.download.toImmutableDownload(DownloadIds.fromDownload(cursor.download).bookUuid)
                }
            }
            // The cache is filled once per manager with everything in that manager's index.
            statusCache.updateDownloads(downloads)
        }
    }

    /**
     * wasDownloading is read before the pending entry and the cache change are applied; comparing
     * it with the state after them is what detects the moment a book becomes Downloaded.
     */
    private fun onChanged(download: Download, finalException: Exception?) {
        val id = DownloadIds.fromDownload(download)
        val wasDownloading = isDownloading(id.bookUuid)
        pending.removeIndex(id.bookUuid, id.index)
        val immutable = download.toImmutableDownload(id.bookUuid)
        statusCache.updateDownload(immutable)
        // The cache was already updated above, so an untracked download only skips the
        // notifications.
        if (synchronized(untracked) { download.request.id in untracked }) return
        val title = immutable.request.audiobookTitle
        when {
            download.state == Download.STATE_FAILED -> {
                // A failure without an exception still produces an error, built from the request
                // id.
                val error = finalException ?: IllegalStateException("Download ${download.request.id} failed")
                session.setError(error)
                errors.tryEmit(error)
                notifyListeners(NotificationProgress.Download(1, title, download.percentDownloaded.toInt()), null)
            }
            // Example: a book's last running chapter completes. Before the change the book was
            // Downloading; after it, nothing runs and downloadedCount > 0, so the book is
            // Downloaded and Completed is sent once.
            wasDownloading && isDownloaded(id.bookUuid) ->
                notifyListeners(NotificationProgress.Completed(id.bookUuid, title, notified = true), null)
        }
    }

    private fun notifyListeners(progress: NotificationProgress.Download, error: Throwable?) {
        listeners.forEach { it(progress, error) }
    }

    fun addListener(listener: (NotificationProgress.Download, Throwable?) -> Unit) {
        listeners += listener
    }

    fun removeListener(listener: (NotificationProgress.Download, Throwable?) -> Unit) {
        listeners -= listener
    }

    /** The download is being cancelled: its removal is not reported as a failure. */
    fun untrack(download: Download) {
        synchronized(untracked) { untracked += download.request.id }
    }

    /** The downloads stopped for [error] (e.g. the network's policy): the service tells the user. */
    fun pauseAll(error: Throwable) {
        session.setError(error)
        errors.tryEmit(error)
        // When nothing is downloading, a placeholder with count 0 and an empty title carries the
        // error.
        notifyListeners(downloadProgress() ?: NotificationProgress.Download(0, "", 0), error)
    }

    fun hasNoDownloads(): Boolean =
        !pending.hasPendingDownloads() && statusCache.readStatuses { statuses -> statuses.values.none { it.isDownloading } }

    /**
     * The Idle percent comes from the session, or is 0 when the session has none.
     */
    val notificationProgress: NotificationProgress
        get() = downloadProgress() ?: NotificationProgress.Idle(session.getPercentDownloaded() ?: 0)

    /**
     * Totals are taken over all downloading books. Example: expected 200 and 300 bytes, downloaded
     * 50 and 100 → 150 × 100 / 500 = 30 percent. The title comes from the first downloading book's
     * first download, and is empty if that book has none.
     */
    private fun downloadProgress(): NotificationProgress.Download? = statusCache.readStatuses { statuses ->
        val downloading = statuses.values.filter { it.isDownloading }
        if (downloading.isEmpty()) return@readStatuses null
        val expected = downloading.sumOf { it.expectedBytes }
        val downloaded = downloading.sumOf { it.downloadedBytes }
        val title = downloading.first().audiobookId.let { uuid ->
            statusCache.readDownloads(uuid) { it?.values?.firstOrNull()?.request?.audiobookTitle }.orEmpty()
        }
        NotificationProgress.Download(
            count = downloading.size,
            title = title,
            percent = if (expected > 0) (downloaded * 100 / expected).toInt() else 0,
        )
    }

    /**
     * Checks run in order: removing wins over everything, then pending or running downloads, then
     * any downloaded chapter. So a book with one downloaded chapter and nothing running or queued
     * counts as Downloaded.
     */
    private fun status(audiobookId: String): DownloadTracker.Status {
        val removing = statusCache.readDownloads(audiobookId) { downloads ->
            downloads?.values?.any { it.state == Download.STATE_REMOVING } == true
        }
        val status = statusCache.getStatus(audiobookId)
        return when {
            removing -> DownloadTracker.Status.Indeterminate
            pending.hasPending(audiobookId) || status?.isDownloading == true ->
                DownloadTracker.Status.Downloading(status?.downloadedBytes ?: 0L, status?.expectedBytes ?: 0L)
            status != null && status.downloadedCount > 0 -> DownloadTracker.Status.Downloaded
            else -> DownloadTracker.Status.NotDownloaded
        }
    }

    /**
     * The emission at start makes every observer get a current value at once, instead of waiting
     * for the first cache change.
     */
    private fun updates(): Flow<Unit> = statusCache.getUpdates().onStart { emit(Unit) }

    override fun observeDownloadState(audiobookId: String): Flow<DownloadTracker.Status> =
        updates().map { status(audiobookId) }.distinctUntilChanged()

    /**
     * Downloads are keyed by chapter index; if two share an index, the later one in the list wins.
     */
    override fun observeDownloads(audiobookId: String): Flow<Map<Int, ImmutableDownload>> =
        updates().map { getDownloads(audiobookId).associateBy { it.downloadIndex } }.distinctUntilChanged()

    override fun observeDownloadedBytes(): Flow<Long> =
        updates().map { statusCache.readStatuses { statuses -> statuses.values.sumOf { it.downloadedBytes } } }
            .distinctUntilChanged()

    override fun observeChapterProgress(audiobookId: String, chapterIndex: Int): Flow<Int> =
        updates().map {
            val download = statusCache.getDownload(audiobookId, chapterIndex)
            // No download counts as 0, a completed one as 100, and any other state as its own
            // percent.
            when (download?.state) {
                null -> 0
                Download.STATE_COMPLETED -> 100
                else -> download.percentDownloaded
            }
        }.distinctUntilChanged()

    override fun downloadErrors(): Flow<Throwable> = errors

    /**
     * With notify false, the error only reaches the session and the errors flow.
     */
    override fun reportError(error: Throwable, notify: Boolean) {
        session.setError(error)
        errors.tryEmit(error)
        if (notify) {
            notifyListeners(downloadProgress() ?: NotificationProgress.Download(0, "", 0), error)
        }
    }

    override fun isDownloaded(audiobookId: String): Boolean = status(audiobookId).isDownloaded()

    override fun isDownloaded(audiobookId: String, chapterIndex: Int): Boolean =
        statusCache.getDownload(audiobookId, chapterIndex)?.state == Download.STATE_COMPLETED

    override fun isDownloading(audiobookId: String): Boolean = status(audiobookId) is DownloadTracker.Status.Downloading

    override fun isIndeterminate(audiobookId: String): Boolean = status(audiobookId).isIndeterminate()

    override fun hasDownloads(audiobookId: String): Boolean =
        statusCache.readDownloads(audiobookId) { !it.isNullOrEmpty() }

    override fun getDownloads(audiobookId: String): List<ImmutableDownload> =
        statusCache.readDownloads(audiobookId) { it?.values?.toList().orEmpty() }

    /**
     * This covers every state except completed and removing, failed downloads included.
     */
    override fun getPendingDownloads(audiobookId: String): List<ImmutableDownload> =
        getDownloads(audiobookId).filter { it.state != Download.STATE_COMPLETED && it.state != Download.STATE_REMOVING }

    override fun getDownloadedChapters(audiobookId: String): Set<Int> =
        getDownloads(audiobookId).filter { it.state == Download.STATE_COMPLETED }.mapTo(mutableSetOf()) { it.downloadIndex }

    override fun getDownloadedBytes(audiobookId: String): Long = statusCache.getStatus(audiobookId)?.downloadedBytes ?: 0L

    /**
     * Example: expected 100, downloaded 120 gives 0, not −20, so a download that outgrew its
     * estimate does not lower the total.
     */
    override fun reservedBytes(): Long = statusCache.readStatuses { statuses ->
        statuses.values.filter { it.isDownloading }.sumOf { (it.expectedBytes - it.downloadedBytes).coerceAtLeast(0L) }
    }

    override fun markChapterPending(audiobookId: String, chapterIndex: Int) {
        pending.addIndex(audiobookId, chapterIndex)
        // Emitting an update makes observers show the chapter as downloading right away.
        statusCache.emitUpdate()
    }

    override fun reset(audiobookId: String) {
        statusCache.clearCounts(audiobookId)
        statusCache.emitUpdate()
    }

    /**
     * Example: Downloading(30, 120) → 30 × 100 / 120 = 25. Indeterminate and NotDownloaded both
     * map to −1.
     */
    private fun DownloadTracker.Status.progressCode(): Int = when (this) {
        DownloadTracker.Status.Downloaded -> 100
        is DownloadTracker.Status.Downloading -> if (total > 0) (downloaded * 100 / total).toInt() else 0
        else -> -1
    }

    override fun observeChanges(): Flow<*> = statusCache.getUpdates()

    override fun observeAll(): Flow<Throwable> = downloadErrors()

    /**
     * This is the CounterNotifier side: each key is an audiobook uuid, and a new progress code is
     * emitted only when it changes.
     */
    override fun observeKey(key: String): Flow<Int> = observeDownloadState(key).map { it.progressCode() }.distinctUntilChanged()

    /**
     * A one-time snapshot of the same code that observeKey emits.
     */
    override fun getVersion(key: String): Int = status(key).progressCode()
}
