/*
 * Snapshots an ExoPlayer Download as an ImmutableDownload for the given book UUID; the float
 * percentDownloaded is truncated, so 99.9 becomes 99.
 */
package com.lanvivan.app.audio2.download.tracker

import com.google.android.exoplayer2.offline.Download
import app.playback2.DownloadIds

fun Download.toImmutableDownload(
    bookUuid: String
): ImmutableDownload = ImmutableDownload(
    bookUuid = bookUuid,
    idWithIndex = DownloadIds.fromDownload(this),
    requestData = request.data,
    uri = request.uri.toString(),
    state = state,
    bytesDownloaded = bytesDownloaded,
    contentLength = contentLength,
    percentDownloaded = percentDownloaded.toInt(),
)
