/*
 * Shared loader that gives every attached track a null URI.
 */
package audio.playback

internal object EmptyTrackSource: TrackLoader() {
    override fun attachTrack(audioTrack: AudioSource) {
        audioTrack.setUri(null)
    }
}
