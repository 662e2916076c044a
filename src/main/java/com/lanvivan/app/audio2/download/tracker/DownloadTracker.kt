package com.lanvivan.app.audio2.download.tracker

import kotlinx.coroutines.flow.Flow

/**
 * What the app knows of the audiobooks' chapter downloads: each book's state, its chapters'
 * downloads and the errors of the download service.
 */
interface DownloadTracker {

    /** The download state of one audiobook. */
    sealed class Status {
        /** No chapter is downloaded or downloading. */
        data object NotDownloaded : Status()

        /** Chapters are being removed; the state is known again once they are gone. */
        data object Indeterminate : Status()

        data class Downloading(val downloaded: Long, val total: Long) : Status()

        /** Every chapter asked for is downloaded. */
        data object Downloaded : Status()

        fun isNotDownloaded(): Boolean = this is NotDownloaded

        fun isIndeterminate(): Boolean = this is Indeterminate

        fun isDownloaded(): Boolean = this is Downloaded

        /** No download of the book is running or being removed. */
        fun isFinished(): Boolean = this is Downloaded || this is NotDownloaded

        fun downloadedBytes(): Long = (this as? Downloading)?.downloaded ?: 0L

        fun totalBytes(): Long = (this as? Downloading)?.total ?: 0L
    }

    fun observeDownloadState(audiobookId: String): Flow<Status>

    /** The book's chapter downloads by chapter index, again on each change. */
    fun observeDownloads(audiobookId: String): Flow<Map<Int, ImmutableDownload>>

    /** The bytes downloaded of all books, again on each change. */
    fun observeDownloadedBytes(): Flow<Long>

    /** The percent downloaded of one chapter, again on each change. */
    fun observeChapterProgress(audiobookId: String, chapterIndex: Int): Flow<Int>

    fun downloadErrors(): Flow<Throwable>

    /** [notify]: the error also reaches the download's final notification. */
    fun reportError(error: Throwable, notify: Boolean)

    fun isDownloaded(audiobookId: String): Boolean

    fun isDownloaded(audiobookId: String, chapterIndex: Int): Boolean

    fun isBookDownloaded(audiobookId: String): Boolean = isDownloaded(audiobookId)

    fun isTrackDownloaded(audiobookId: String, trackNumber: Int): Boolean = isDownloaded(audiobookId, trackNumber)

    fun isDownloading(audiobookId: String): Boolean

    fun isIndeterminate(audiobookId: String): Boolean

    fun hasDownloads(audiobookId: String): Boolean

    fun getDownloads(audiobookId: String): List<ImmutableDownload>

    /** The book's downloads that are neither completed nor being removed. */
    fun getPendingDownloads(audiobookId: String): List<ImmutableDownload>

    fun getDownloadedChapters(audiobookId: String): Set<Int>

    fun getDownloadedBytes(audiobookId: String): Long

    /** The bytes the running downloads still need on the storage. */
    fun reservedBytes(): Long

    /** The chapter counts as downloading from now on, until the service reports its download. */
    fun markChapterPending(audiobookId: String, chapterIndex: Int)

    /** Forgets the book's chapter count, e.g. when its playlist changed. */
    fun reset(audiobookId: String)
}
