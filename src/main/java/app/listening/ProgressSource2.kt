package app.listening

import com.lanvivan.core.model.player.AudioProgressRequest

/** Where the player's starting position came from. */
sealed class ProgressSource2 {

    /** The audiobook's saved listening progress. */
    data class Audiobook(val progress: AudioListeningProgress) : ProgressSource2()

    /** A position the caller asked for. */
    data class Custom(val request: AudioProgressRequest) : ProgressSource2()

    /** The last position kept in memory for this audiobook. */
    data object LastInMemory : ProgressSource2()

    /** There is no playlist, so playing starts at the beginning. */
    data object PlaylistEmptyFallback : ProgressSource2()

    /** No track starts at or before the position, so playing starts at the beginning. */
    data object TracksOffsetsFallback : ProgressSource2()

    /** No position is known, so playing starts at the beginning. */
    data object Fallback : ProgressSource2()
}
