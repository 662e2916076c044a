package audio.playback

interface Playlist {

    fun first(): AudioTrack

    fun current(): AudioTrack?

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

        fun fromTrack(audioTrack: AudioTrack): Playlist =
            TrackPlaylist.of(audioTrack)
    }
}
