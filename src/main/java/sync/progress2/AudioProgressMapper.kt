/*
 * Converts an audio card into a listening progress entry, turning the card's stored seconds into a
 * rounded percent of the audio length and its creation seconds into milliseconds.
 */
package sync.progress2

import app.listening.AudioListeningProgress
import com.lanvivan.core.model.AudioCard
import com.lanvivan.data.sync.audio.AudioProgressSource
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object AudioProgressMapper {

    /**
     * Returns 0 if either value is zero, which avoids dividing by zero; otherwise 45 of 120
     * seconds gives 37.5, rounded to 38.
     */
    private fun percentOf(
        progress: Int,
        audioDuration: Int
    ) = if (progress == 0 || audioDuration == 0) {
        0
    } else {
        ((progress.toDouble() / audioDuration) * 100)
            .roundToInt()
    }

    fun AudioCard.toAudioProgress(
        audioDuration: Int
    ): AudioListeningProgress? {
        if (progress == 0) return null
        return AudioListeningProgress.TotalBased(
            audioSeconds = progress,
            listenedAt = createdAt.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
            percent = percentOf(progress, audioDuration),
            source = AudioProgressSource.CARD
        )
    }
}
