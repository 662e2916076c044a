/*
 * Holds the state shared by audio sources: the position, a fixed duration, the current URI and one
 * change callback. On load, the source hands itself to its TrackLoader.
 */
package audio.playback

import android.net.Uri

sealed class BaseAudioSource(
    private val loader: TrackLoader,
    private var position: Long = 0L,
    private val duration: Long = 0L
) : AudioSource {
    
    private var uri: Uri? = null
    private var callback: (Uri?) -> Unit = {}
    
    override fun clearCallback() {
        callback = {}
    }
    
    override fun setCallback(callback: (Uri?) -> Unit) {
        this.callback = callback
    }
    
    override fun getPosition(): Long = position
    
    /**
     * This calls the open getUri rather than reading the field, so subclasses decide what counts
     * as a source.
     */
    override fun hasSource(): Boolean = getUri() != null && getUri() != Uri.EMPTY
    
    override fun seek(position: Long) {
        // Position is clamped into 0..duration, so with duration 0 a call to seek(500) leaves the
        // position at 0.
        this.position = position.coerceIn(0L..getDuration())
    }
    
    override fun setUri(uri: Uri?) {
        // Only a changed URI reaches the callback, so setting the same value twice notifies only
        // once.
        if (this.uri == uri) return
        this.uri = uri
        callback(uri)
    }
    
    override fun getDuration(): Long {
        return duration
    }
    
    open fun getUri(): Uri? = uri
    
    override fun load() {
        loader.attachTrack(this)
    }
}
