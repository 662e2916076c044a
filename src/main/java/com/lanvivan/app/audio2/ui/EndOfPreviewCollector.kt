package com.lanvivan.app.audio2.ui

import android.support.v4.media.session.PlaybackStateCompat
import com.lanvivan.analytics.payment.PaymentPlace
import kotlinx.coroutines.flow.FlowCollector

private class EndOfPreviewCollector(
    private val model: Player2ViewModel,
) : FlowCollector<PlaybackStateCompat> {
    override suspend fun emit(state: PlaybackStateCompat) {
        // Runs on every state whose state is 100, so repeated such states show the paywall
        // repeatedly.
        if (state.state == 100) {
            model.showPaywall(PaymentPlace.PlayerScreenEndOfPreview)
        }
    }
}
