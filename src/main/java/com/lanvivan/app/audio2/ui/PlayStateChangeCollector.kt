/*
 * Reacts to play-state changes by syncing the model's saved state and then refreshing progress
 * from customProgress.
 */
package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.FlowCollector

internal class PlayStateChangeCollector(
    private val model: Player2ViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onPlayStateChanged(value)
    }

    /**
     * The playing flag is unused, so true and false both run the same two steps in this order.
     */
    suspend fun onPlayStateChanged(playing: Boolean) {
        Player2ViewModel.syncSavedState(model)
        Player2ViewModel.updateProgress(model, model.customProgress)
    }
}
