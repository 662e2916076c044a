/*
 * Applies a requested card state or paywall flag to an audiobook: a purchased book is updated in
 * place, and any other book is added first and the result is sent as a player event.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.core.model.ICard
import app.book.model.Audiobook
import player.PlayerEvent

suspend fun CardStateUpdateLambda(audiobook: Audiobook, state: ICard.State?, skipPaywall: Boolean?, viewModel: PlayerViewModel) {
    if (audiobook.isPurchased) {
        // Nothing is written when both arguments are null.
        if (state != null || skipPaywall != null) {
            viewModel.changeAudiobookStateUsecase.changeState(audiobook, state = state, skipPaywall = skipPaywall)
        }
    } else {
        // Unset values fall back to PENDING, no paywall skip, position 0 and the player's current
        // playback speed.
        val result = viewModel.addAudiobookUsecase.addAudiobook(
            audiobook = audiobook,
            state = state ?: ICard.State.PENDING,
            skipPaywall = skipPaywall ?: false,
            defaultPositionMs = 0,
            defaultSpeed = (viewModel.playerController.playbackSpeedFlow().value as Number).toFloat()
        )
        viewModel.sendEvent(PlayerEvent.AudiobookLoaded(result))
    }
}
