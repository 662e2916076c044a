/*
 * Holds an audiobook's track list and derives two typed views of it once, at construction: the
 * leading run of tracks that have an online URL and the leading run that also carry downloadable
 * sources. The track classes form a chain in which OfflineTrack extends OnlineTrack, which extends
 * Track, so every offline track also counts as online.
 */
package app.book.model

data class AudioPlaylist(
    val isPreview: Boolean,
    val previewDurationSec: Long,
    val bookDurationSec: Long,
    val tracks: List<Track>,
    val bookUrn: String,
) {

    /**
     * Takes tracks only up to the first plain Track, and offline tracks pass the check because
     * they are OnlineTracks, so [Offline, Online, Track, Online] yields the first two.
     */
    val previewTracks: List<OnlineTrack> = tracks.asSequence()
        .takeWhile { track -> track.isOnlineTrack() }
        .map { track -> track.asOnlineTrack() }
        .toList()

    /**
     * Stops at the first track that is not an OfflineTrack, so [Offline, Online, Offline] gives
     * one track, and a list that starts with an online-only track gives an empty list.
     */
    val offlineTracks: List<OfflineTrack> = tracks.asSequence()
        .takeWhile { track -> track.isOfflineTrack() }
        .map { track -> track.asOfflineTrack() }
        .toList()

    override fun toString(): String =
        "Audio2Playlist(" +
            "isPreview=$isPreview, " +
            "previewDurationSec=$previewDurationSec, " +
            "bookDurationSec=$bookDurationSec, " +
            "tracks=$tracks, " +
            "bookUrn=$bookUrn" +
            ")"

    open class Track(
        val startPosition: Long,
        val endPosition: Long,
        val duration: Long,
    )

    open class OnlineTrack(
        startPosition: Long,
        endPosition: Long,
        duration: Long,
        val onlineUrl: String,
    ) : Track(
        startPosition = startPosition,
        endPosition = endPosition,
        duration = duration,
    )

    class OfflineTrack(
        startPosition: Long,
        endPosition: Long,
        duration: Long,
        onlineUrl: String,
        private val offlineMinBitrate: OfflineSource,
        private val offlineMaxBitrate: OfflineSource,
    ) : OnlineTrack(
        startPosition = startPosition,
        endPosition = endPosition,
        duration = duration,
        onlineUrl = onlineUrl,
    ) {

        /**
         * Chooses between the two download sources held for each track, and true selects the
         * maximum-bitrate source.
         */
        fun getOfflineSource(maxBitrate: Boolean): OfflineSource =
            if (maxBitrate) {
                offlineMaxBitrate
            } else {
                offlineMinBitrate
            }
    }

    data class OfflineSource(
        val url: String,
        val size: Long,
    )

    private fun Track.isOnlineTrack(): Boolean =
        this is OnlineTrack

    private fun Track.asOnlineTrack(): OnlineTrack =
        this as OnlineTrack

    private fun Track.isOfflineTrack(): Boolean =
        this is OfflineTrack

    private fun Track.asOfflineTrack(): OfflineTrack =
        this as OfflineTrack
}
