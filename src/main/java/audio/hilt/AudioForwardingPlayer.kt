/*
 * Wraps an ExoPlayer Player and changes its transport behaviour. Seeking back and forward uses
 * amounts from PlayerPreferences and can cross into neighbouring media items. Pause asks
 * SyncRequests for a flush, and stop runs the onStop callback. Durations come from the current
 * item's media metadata; a missing or non-positive duration ends a seek that crosses items and
 * logs a warning. Calls not overridden here pass straight to the wrapped player.
 */
package audio.hilt

import android.support.v4.media.MediaMetadataCompat
import app.audio.playback.getMediaMetadata
import app.util6.SyncRequests
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.PlayerPreferences
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player

class AudioForwardingPlayer(
    player: Player,
    private val onStop: () -> Unit,
) : ForwardingPlayer(player) {

    /**
     * Gives 0 when there is no current item or no duration in its metadata; callers treat any
     * value <= 0 as unknown.
     */
    private val currentDurationMs: Long
        get() = currentMediaItem?.getMediaMetadata()?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: INVALID_DURATION

    // Reports not playing while playback is suppressed by a transient audio focus loss
    override fun getPlayWhenReady(): Boolean =
        playbackSuppressionReason != Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS && super.getPlayWhenReady()

    override fun pause() {
        super.pause()
        // The flush is requested only after the wrapped player has paused.
        SyncRequests.requestFlush()
    }

    override fun seekBack() {
        val amount = PlayerPreferences.playerRewindMs
        if (isCurrentMediaItemSeekable) {
            // A negative result carries into earlier items. With a rewind of 30000 ms at position
            // 10000, seekPosition is -20000. After moving to a previous item of 60000 ms, it
            // becomes 40000.
            var seekPosition = currentPosition - amount
            while (seekPosition < 0 && hasPreviousMediaItem()) {
                seekToPreviousMediaItem()
                val duration = currentDurationMs
                if (duration > 0) {
                    seekPosition += duration
                } else {
                    val priority = Logger.Priority.WARNING
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, "Audio2ForwardingPlayer", "seekBack(): duration was <= 0", null)
                    }
                    // Returns after the item switch already made, without seeking to a computed
                    // position.
                    return
                }
            }
            // Clamped to 0 when the first item is reached and rewind time is still left.
            super.seekTo(seekPosition.coerceAtLeast(0))
        }
    }

    override fun seekForward() {
        val amount = PlayerPreferences.playerFastForwardMs
        if (isCurrentMediaItemSeekable) {
            var seekPosition = currentPosition + amount
            var duration = currentDurationMs
            if (duration <= 0) {
                val priority = Logger.Priority.WARNING
                if (priority >= Logger.minPriority) {
                    Logger.log(priority, "Audio2ForwardingPlayer", "seekForward(): duration was <= 0", null)
                }
                return
            }
            // Overflow moves into following items. At 50000 in a 60000 ms item with a fast forward
            // of 30000, seekPosition 80000 becomes 20000 in the next item.
            while (seekPosition > duration && hasNextMediaItem()) {
                seekPosition -= duration
                seekToNextMediaItem()
                duration = currentDurationMs
                if (duration <= 0) {
                    val priority = Logger.Priority.WARNING
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, "Audio2ForwardingPlayer", "seekForward(): duration was <= 0", null)
                    }
                    return
                }
            }
            // In the last item, the target is clamped to that item's duration.
            super.seekTo(seekPosition.coerceAtMost(duration))
        }
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        // When playback has ended and the call asks for the current item at its default position
        // (C.TIME_UNSET), playback restarts at item 0, position 0.
        if (playbackState == Player.STATE_ENDED && mediaItemIndex == currentMediaItemIndex && positionMs == C.TIME_UNSET) {
            super.seekTo(0, 0)
        } else {
            super.seekTo(mediaItemIndex, positionMs)
        }
    }

    override fun stop() {
        super.stop()
        // onStop runs after the wrapped player has stopped.
        onStop()
    }

    companion object {
        private const val INVALID_DURATION = 0L
    }
}
