/*
 * Sealed base for the loaders that a source attaches itself to when load is called.
 */
package audio.playback

sealed class TrackLoader {
    
    abstract fun attachTrack(track: AudioSource)
}
