package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for playback state changes.
 */
class PlaybackStateCollector(private val viewModel: PlayerViewModel) : FlowCollector<Boolean> {

    /**
     * Collect playback state change (isPlaying: Boolean).
     * 1. Update the aggregated summary
     * 2. Update the custom progress
     */
    override suspend fun emit(value: Boolean) {
        // Step 1: Update aggregated summary
        viewModel.aggregateSummary()

        // Step 2: Update custom progress bar
        viewModel.updateCustomProgress(viewModel.customProgress)
    }
}
