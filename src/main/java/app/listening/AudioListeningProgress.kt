/*
 * Models saved audio progress either as seconds into the whole book or as seconds into a numbered
 * track. Each form carries a percent and the progress source, and the sealed hierarchy lets
 * callers branch on the two shapes.
 */
package app.listening

import com.lanvivan.data.sync.audio.AudioProgressSource
import java.io.Serializable

sealed class AudioListeningProgress : Serializable {
    abstract val percent: Int
    abstract val source: AudioProgressSource

    companion object {
        const val ZERO = 0
        private const val serialVersionUID: Long = 1
    }

    data class TotalBased(
        val audioSeconds: Int,
        val listenedAt: UnixTimestampSeconds,
        override val percent: Int,
        override val source: AudioProgressSource
    ) : AudioListeningProgress()

    data class TrackBased(
        val trackSeconds: Int,
        val trackNumber: Int,
        val listenedAt: UnixTimestampSeconds,
        override val percent: Int,
        override val source: AudioProgressSource,
        val documentUuid: DocumentUuid?
    ) : AudioListeningProgress() {

        /**
         * Track numbers are one-based, so trackNumber 1 gives trackIndex 0.
         */
        val trackIndex = trackNumber - 1
    }
}
