/*
 * Immutable snapshot of one chapter download; the request JSON is parsed lazily on first use, and
 * expectedContentByteCount falls back to the size stored in the request when the content length is
 * -1, meaning unknown.
 */
package com.lanvivan.app.audio2.download.tracker

import com.lanvivan.app.audio2.download.DownloadData
import app.playback2.DownloadIds

data class ImmutableDownload(
    val bookUuid: String,
    val idWithIndex: DownloadIds.DownloadId,
    val requestData: ByteArray,
    val uri: String,
    val state: Int,
    val bytesDownloaded: Long,
    private val contentLength: Long,
    val percentDownloaded: Int,
) {
    val request by lazy { DownloadData.fromBytes(requestData) }
    val downloadIndex = idWithIndex.index

    val expectedContentByteCount
        get() = if (contentLength == -1L) {
            request.expectedSize
        } else {
            contentLength
        }
}
