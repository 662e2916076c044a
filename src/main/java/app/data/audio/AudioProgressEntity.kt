/*
 * Records a listening position inside a track, with its percent, timestamp and the
 * AudioProgressSource that reported it.
 */
package app.data.audio

import com.lanvivan.data.sync.audio.AudioProgressSource

data class AudioProgressEntity(
    val id: Long = 0,
    val audiobookUuid: String,
    val documentUuid: String,
    val trackNumber: Int,
    val trackSeconds: Int,
    val listenedAt: Long,
    val percent: Int,
    val source: AudioProgressSource
)
