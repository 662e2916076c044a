/*
 * Adapts a MeldedorPlayerController to PlayerControls: control calls go straight to it, and its
 * flows are either passed through or reshaped into new StateFlows. Playback status and position
 * are merged into one PlaybackStateCompat, and the player's playback state is mapped into mini
 * player text, duration and cover. Both derived flows are collected eagerly in a private scope
 * from construction.
 */
package app.playback2

import android.content.Context
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import com.lanvivan.core.ui.utils.UiText
import dagger.hilt.android.qualifiers.ApplicationContext
import app.book.model.Audiobook
import meldedor.player.MeldedorPlayerController
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import media.playback.toPlaybackState

class PlaybackController @Inject constructor(
    @ApplicationContext private val context: Context,
    private val meldedorManager: MeldedorPlayerController,
) : PlayerControls {

    /**
     * Default-dispatcher scope with its own Job that hosts the two eager stateIn collections
     * below.
     */
    private val scope = CoroutineScope(Dispatchers.Default + Job())

    /**
     * Broadcasts the stop action before stopping playback and then disconnecting.
     */
    override fun stop() {
        context.sendBroadcast(Intent("com.lanvivan.STOP_MELDEDOR"))
        meldedorManager.stopPlayback()
        meldedorManager.disconnect()
    }

    override fun rewind() {
        meldedorManager.rewind()
    }

    override fun pause() {
        meldedorManager.pause()
    }

    override fun play() {
        meldedorManager.play()
    }

    override val metadata2: StateFlow<Audiobook?> = meldedorManager.playerSession

    /**
     * Carries the connection flag, not a position.
     */
    override val positionFlow: StateFlow<Boolean> = meldedorManager.connected

    /**
     * Carries the position in milliseconds.
     */
    override val speedFlow: StateFlow<Long> = meldedorManager.positionMs

    /**
     * Re-emits when either status or position changes, pairing it with the latest value of the
     * other; an empty PlaybackStateCompat is the value until both have emitted.
     */
    override val playbackState: StateFlow<PlaybackStateCompat> = meldedorManager.playbackStatus
        .combine(meldedorManager.positionMs) { playbackState, positionMs ->
            playbackState.toPlaybackState(positionMs)
        }
        .stateIn(scope, SharingStarted.Eagerly, PlaybackStateCompat.Builder().build())

    /**
     * Null until the first playback state arrives; its title becomes the big text and its subtitle
     * the small text.
     */
    override val bufferingFlow: StateFlow<PlayerControls.MiniPlayerMetadataInfo?> =
        meldedorManager.playbackState.map {
            PlayerControls.MiniPlayerMetadataInfo(
                UiText.DynamicString(it.title),
                UiText.DynamicString(it.subtitle),
                it.durationMs,
                it.coverUri
            )
        }.stateIn(scope, SharingStarted.Eagerly, null)


}
