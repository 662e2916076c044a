/*
 * Gives each attached track its fixed URI, Uri.EMPTY by default.
 */
package audio.playback

import android.net.Uri

class UriTrackSource(private val uri: Uri = Uri.EMPTY): TrackLoader()  {

    override fun attachTrack(audioTrack: AudioSource) {
        audioTrack.setUri(uri)
    }
}
