/*
 * An audio source clipped to a range, whose loader is picked from a nullable URI, with null giving
 * the shared empty source; equality and hashing use only the URI.
 */
package audio.playback

import android.net.Uri

class ClippedTrack private constructor(
    trackSource: TrackLoader,
    clipStart: Long,
    clipEnd: Long
) : BaseAudioSource(trackSource, clipStart, clipEnd) {

    /**
     * Clip bounds are ignored, so two clips of one URI with different ranges compare equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other !is ClippedTrack)
            false
        else
            getUri() == other.getUri()

    override fun hashCode(): Int =
        getUri().hashCode()

    companion object {

        fun create(uri: Uri?, clipStart: Long, clipEnd: Long): ClippedTrack {
            val trackSource = if (uri != null) {
                UriTrackSource(uri = uri)
            } else {
                EmptyTrackSource
            }
            return ClippedTrack(trackSource, clipStart, clipEnd)
        }
    }

}
