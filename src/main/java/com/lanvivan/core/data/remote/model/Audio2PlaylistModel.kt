/*
 * Describes an audio book as one metadata record plus a list of tracks, where each track carries
 * its own duration figures, an optional streaming address and optional offline downloads. Because
 * the model extends Result, the whole playlist can be passed along as a single result value.
 */
package com.lanvivan.core.data.remote.model

import com.lanvivan.core.data.remote.results.Result

data class Audio2PlaylistModel(
    val book: BookMeta,
    val tracks: List<Track>
) : Result() {

    data class BookMeta(
        val sha256: String,
        val version: Int,
        val sourceFileUuid: String,
        val preview: Preview,
        val duration: Duration
    ) {

        data class Preview(
            val enabled: Boolean,
            val duration: Long
        )

        data class Duration(
            val seconds: Long
        )
    }


    data class Track(
        val number: Int,
        val availability: String,
        val duration: Duration,
        val url: Url?,
        val offline: Offline?
    ) {
        data class Duration(
            val seconds: Long,
            val offset: Long,
            val preview: Long
        )

        data class Offline(
            val maxBitRate: OfflineUrl,
            val minBitRate: OfflineUrl

        ) {

            data class OfflineUrl(
                val bytesSize: Long,
                val url: String
            )
        }

        data class Url(
            val m3u8: String
        )
    }
}
