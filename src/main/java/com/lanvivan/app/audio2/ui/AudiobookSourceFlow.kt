package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps each upstream emission to the audiobook looked up by the player's uuid.
 */
class AudiobookSourceFlow(private val upstream: Flow<Any?>, private val viewModel: PlayerViewModel) : Flow<Any?> {

    /**
     * Collect through an [AudiobookSourceCollector].
     */
    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        // Wrap collector with AudiobookSourceCollector
        val audiobookCollector = AudiobookSourceCollector(
                collector, viewModel)
        // Chain upstream with transformation
        upstream.collect(audiobookCollector)
    }
}
