package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that filters by playing state.
 */
class PlayingFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {

    /**
     * Collect through a [PlayingCollector].
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Wrap collector with PlayingCollector
        val playingCollector = PlayingCollector(collector)

        // Chain upstream
        upstream.collect(playingCollector)
    }
}
