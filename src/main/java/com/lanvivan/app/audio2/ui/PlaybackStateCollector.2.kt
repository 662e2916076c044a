/*
 * Turns player playback states into view-model actions: state 100 requests the end-of-preview
 * paywall, and state 101 sends PlaybackEnded.
 */
package com.lanvivan.app.audio2.ui

import android.support.v4.media.session.PlaybackStateCompat
import com.lanvivan.analytics.payment.PaymentPlace
import kotlinx.coroutines.flow.FlowCollector
import player.PlayerEvent
import util.unsupportedState

internal class PlaybackStateCollector(private val viewModel: PlayerViewModel): FlowCollector<PlaybackStateCompat> {

    override suspend fun emit(value: PlaybackStateCompat) {
        // 100 and 101 are custom, non-framework playback states
        when (value.state) {
            100 -> viewModel.requestPaywall(PaymentPlace.PlayerScreenEndOfPreview)
            101 -> viewModel.sendEvent(PlayerEvent.PlaybackEnded)
            else -> unsupportedState()
        }
    }
}
