/*
 * Converts a stored audio progress entity into track-based listening progress by copying fields
 * one to one; no total-based progress is produced here.
 */
package app.listening

import app.data.audio.AudioProgressEntity

object ProgressMapper {

    fun AudioProgressEntity.toTrackProgress() = with(this) {
        AudioListeningProgress.TrackBased(
            trackSeconds = trackSeconds,
            trackNumber = trackNumber,
            listenedAt = listenedAt,
            percent = percent,
            source = source,
            documentUuid = documentUuid
        )
    }
}
