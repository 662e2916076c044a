package playerstate

import android.support.v4.media.session.PlaybackStateCompat

/**
 * What the play button shows: loading while the session connects or buffers, otherwise playing
 * or paused.
 */
sealed class PlayButtonState {
    data object Loading : PlayButtonState()

    data object Playing : PlayButtonState()

    data object Paused : PlayButtonState()

    companion object {
        fun from(playbackState: PlaybackStateCompat): PlayButtonState = when (playbackState.state) {
            PlaybackStateCompat.STATE_PLAYING -> Playing
            PlaybackStateCompat.STATE_NONE,
            PlaybackStateCompat.STATE_CONNECTING,
            PlaybackStateCompat.STATE_BUFFERING -> Loading
            else -> Paused
        }
    }
}
