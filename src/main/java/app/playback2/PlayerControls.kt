package app.playback2

import android.support.v4.media.session.PlaybackStateCompat
import com.lanvivan.core.ui.utils.UiText
import app.book.model.Audiobook
import kotlinx.coroutines.flow.StateFlow

/**
 * Read-only player state for the UI; every flow is a StateFlow, so collectors get the latest value
 * at once.
 */
interface PlayerControls {
    fun stop()
    fun rewind()
    fun pause()
    fun play()
    val playbackState: StateFlow<PlaybackStateCompat>

    /** Whether the player is connected, so the mini player shows. */
    val positionFlow: StateFlow<Boolean>

    /** The playback position in milliseconds. */
    val speedFlow: StateFlow<Long>

    /** The audiobook being played, null when none. */
    val metadata2: StateFlow<Audiobook?>

    /**
     * Null until player metadata has arrived.
     */
    val bufferingFlow: StateFlow<MiniPlayerMetadataInfo?>

    data class MiniPlayerMetadataInfo(
        val bigText: UiText,
        val smallText: UiText,
        val duration: Long,
        val coverUri: String?
    )

}
