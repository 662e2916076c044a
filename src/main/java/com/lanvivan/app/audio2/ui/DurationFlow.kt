package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow for playlist duration extraction.
 */
class DurationFlow(private val upstream: Flow<Any?>) : Flow<Long?> {

    /**
     * Collect through a [DurationCollector].
     */
    override suspend fun collect(
        collector: FlowCollector<Long?>
    ) {
        // Wrap collector with DurationCollector
        val durationCollector = DurationCollector(collector)
        // Chain upstream with transformation  
        upstream.collect(durationCollector)
    }
}
