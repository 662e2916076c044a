package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow for recap download state.
 */
class DownloadStateFlow(private val upstream: Flow<Any?>, private val viewModel: PlayerViewModel) : Flow<Any?> {

    /**
     * Collect through a [DownloadStateCollector].
     */
    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        // Wrap collector with DownloadStateCollector
        val stateCollector = DownloadStateCollector(
                collector, viewModel)
        // Chain upstream with transformation
        upstream.collect(stateCollector)
    }
}
