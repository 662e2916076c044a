/*
 * Carries one audiobook's listening position, percent and origin, keyed by audiobook and document
 * UUIDs.
 */
package app.listening

import com.lanvivan.data.sync.audio.AudioProgressSource

data class ListeningProgress(
    val audiobookUuid: String,
    val documentUuid: String,
    val position: ListeningPosition,
    val source: AudioProgressSource,
    val percent: Int,
)
