/*
 * Pauses playback once a listener without access to the current audiobook plays past the current
 * track's allowed duration. A position ticker on the media controller emits seconds, and init
 * feeds each one into checkSubscriptionLimit2 inside the given scope, so checking starts as soon
 * as the object exists. When the limit is passed, the player pauses and the error callback
 * receives a silent exception; stop halts the ticker.
 */
package app.audio.library

import android.support.v4.media.session.MediaControllerCompat
import app.audio.playback.getTrackOf
import app.book.model.Audiobook
import app.notifier.SilentException
import app.playback2.PlaybackProgressTracker
import app.subscription.access.SubscriptionManager
import com.lanvivan.common.logger.Logger
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SubscriptionTracker(
    private val subscriptionManager: SubscriptionManager,
    coroutineScope: CoroutineScope,
    mediaController: MediaControllerCompat,
    private val currentAudiobook: StateFlow<Audiobook?>,
    private val player: Player,
    private val handleError: (Throwable) -> Unit
) {
    companion object {
        private const val TAG = "SubscriptionTracker"
    }

    // Ticks the playback position every 1000 ms
    private val positionTicker: PlaybackProgressTracker = PlaybackProgressTracker(
        mediaController,
        1000L,
        false
    )

    /**
     * The collection runs in coroutineScope and ends when that scope is cancelled; stop only halts
     * the ticker that feeds it.
     */
    init {
        positionTicker.secondsFlow
            .onEach(::checkSubscriptionLimit2)
            .launchIn(coroutineScope)
    }

    /**
     * Returns early, leaving playback untouched, when there is no current book, when access is
     * granted, or when no track can be taken from the current media item.
     */
    fun checkSubscriptionLimit2(positionSec: Int) {
        val audiobook = currentAudiobook.value ?: run {
            Logger.d(tag = TAG) { "checkSubscriptionLimit(): no current audiobook, return" }
            return
        }
        if (subscriptionManager.hasAccessTo(audiobook, true)) {
            Logger.d(tag = TAG) {
                "checkSubscriptionLimit(): " +
                    "no subscription limits for book ${audiobook.uuid}, return"
            }
            return
        }
        val track = player.currentMediaItem?.getTrackOf() ?: run {
            Logger.d(tag = TAG) { "checkSubscriptionLimit(): no current track, return" }
            return
        }
        Logger.d(tag = TAG) {
            "checkSubscriptionLimit(): check preview limit for positionSec $positionSec, " +
                "track ${player.currentMediaItemIndex}, previewDurationSec ${track.duration}"
        }
        // The comparison is strict. With a duration of 30, position 30 keeps playing and position
        // 31 pauses.
        if (track.duration < positionSec) {
            Logger.d(tag = TAG) {
                "checkSubscriptionLimit(): exceed preview fragment, throw error"
            }
            // The player is paused before the callback runs, so audio has already stopped even if
            // handleError throws.
            player.pause()
            handleError(SilentException.INSTANCE)
        }
    }

    fun stop() {
        positionTicker.stop()
    }

    /**
     * Takes every constructor argument except subscriptionManager, which an implementation must
     * supply itself.
     */
    interface Factory2 {
        fun create(
            coroutineScope: CoroutineScope,
            mediaController: MediaControllerCompat,
            currentAudiobook: StateFlow<Audiobook?>,
            player: Player,
            handleError: (Throwable) -> Unit
        ): SubscriptionTracker
    }
}
