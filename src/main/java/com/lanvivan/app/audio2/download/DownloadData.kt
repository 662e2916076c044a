/*
 * Packs an audiobook download's expected size, title and cellular permission into JSON bytes
 * carried as ExoPlayer DownloadRequest data, and reads them back; fromBytes uses org.json's opt
 * defaults for missing keys.
 */
package com.lanvivan.app.audio2.download

import com.google.android.exoplayer2.offline.DownloadRequest
import org.json.JSONObject

data class DownloadData(
    val expectedSize: Long,
    val audiobookTitle: String,
    val isCellularAllowed: Boolean,
) {
    /**
     * The keys "size", "title" and "cellular" must match the ones read in fromBytes, or the values
     * come back as defaults.
     */
    fun toBytes() = JSONObject().apply {
        put("size", expectedSize)
        put("title", audiobookTitle)
        put("cellular", isCellularAllowed)
    }.toString().toByteArray()

    companion object {
        fun DownloadRequest.fromRequest(): DownloadData = fromBytes(data)
        fun fromBytes(byteArray: ByteArray): DownloadData = JSONObject(byteArray.decodeToString()).run {
            DownloadData(
                expectedSize = optLong("size"),
                audiobookTitle = optString("title"),
                isCellularAllowed = optBoolean("cellular")
            )
        }

        fun DownloadRequest.Builder.withDownloadData(downloadData: DownloadData): DownloadRequest.Builder =
            setData(downloadData.toBytes())
    }
}
