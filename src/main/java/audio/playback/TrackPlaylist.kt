package audio.playback

import debug.Assertions

internal class TrackPlaylist private constructor(
    private val tracks: List<AudioTrack>
) : Playlist {

    private var currentIndex = 0

    init {
        val empty = tracks.isEmpty()
        // An empty list is reported only when assertions are enabled; otherwise first() and
        // current() throw on index 0.
        if (!Assertions.isDisabled() && empty) {
            Assertions.fail("In case of empty tracks list use Playlist.empty()")
        }
    }
    override fun first(): AudioTrack = tracks[0]
    /**
     * Never null here, unlike the interface, because the list is expected to be non-empty.
     */
    override fun current(): AudioTrack = tracks[currentIndex]
    override fun reset() {
        currentIndex = 0
    }

    companion object {
        fun of(vararg tracks: AudioTrack): TrackPlaylist =
            TrackPlaylist(tracks.toList())
    }
}
