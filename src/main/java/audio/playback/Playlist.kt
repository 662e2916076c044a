package audio.playback

interface Playlist {

    fun first(): AudioSource

    fun current(): AudioSource?

    suspend fun advance() {
    }

    fun reset() {
    }

    companion object {

        /**
         * The empty playlist is a shared single instance.
         */
        fun empty(): Playlist =
            EmptyPlaylist

        fun fromTrack(audioTrack: AudioSource): Playlist =
            TrackPlaylist.of(audioTrack)
    }
}

/**
 * The playlist with no tracks: nothing is current, and asking for the first track fails.
 */
internal object EmptyPlaylist : Playlist {

    override fun first(): AudioSource = throw NoSuchElementException("The playlist is empty")

    override fun current(): AudioSource? = null
}
