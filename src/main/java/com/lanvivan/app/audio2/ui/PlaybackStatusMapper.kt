/*
 * Maps an audiobook's purchase flag, its download status and its download progress to the state of
 * the download control.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.app.audio2.download.tracker.DownloadTracker
import app.reader2.DownloadState
import app.book.model.Audiobook
import app.book.model.isPurchased

internal fun PlaybackStatusMapper(
    audiobook: Audiobook,
    downloadStatus: DownloadTracker.Status,
    downloadProgress: Long
): DownloadState {
    // The order of these checks matters: an unpurchased book always shows AddToLibrary, and zero
    // progress hides the control before the status is looked at.
    return when {
        !audiobook.isPurchased -> DownloadState.AddToLibrary
        downloadProgress == 0L -> DownloadState.Hidden
        // Progress is narrowed to Int, so 42L becomes 42.
        downloadStatus.isNotDownloaded() -> DownloadState.NotDownloaded(downloadProgress.toInt())
        downloadStatus.isIndeterminate() -> DownloadState.Indeterminate(downloadProgress.toInt())
        // A status that matches none of these checks falls through to Downloading, which reports
        // byte counts instead of the progress value.
        downloadStatus.isDownloaded() -> DownloadState.Downloaded
        else -> DownloadState.Downloading(downloadStatus.downloadedBytes(), downloadStatus.totalBytes())
    }
}
