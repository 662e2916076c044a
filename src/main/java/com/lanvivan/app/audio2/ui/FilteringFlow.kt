/*
 * A Flow that passes source values through FilteredFlowCollector, so values are dropped whenever
 * the view model reports preview mode at the moment they are emitted.
 */
package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteringFlow(private val source: Flow<*>, private val viewModel: PlayerViewModel): Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(FilteredFlowCollector(collector, viewModel))
    }
}
