/*
 * Playlist over a fixed list whose index is only ever reset to 0, so current and first both return
 * the first track.
 */
package audio.playback

import debug.Assertions

internal class TrackPlaylist private constructor(
    private val tracks: List<AudioSource>
) : Playlist {

    private var currentIndex = 0

    init {
        val empty = tracks.isEmpty()
        // An empty list only trips the assertion when assertions are enabled; first and current
        // would then throw on the missing index 0.
        if (!Assertions.isDisabled() && empty) {
            Assertions.fail("In case of empty tracks list use Playlist.empty()")
        }
    }
    override fun first(): AudioSource = tracks[0]
    override fun current(): AudioSource = tracks[currentIndex]
    override fun reset() {
        currentIndex = 0
    }

    companion object {
        fun of(vararg tracks: AudioSource): TrackPlaylist =
            TrackPlaylist(tracks.toList())
    }
}
