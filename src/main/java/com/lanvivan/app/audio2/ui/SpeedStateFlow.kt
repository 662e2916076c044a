/*
 * Maps every speed value from the source to the nearest SpeedViewState through findNearest,
 * producing one output for each input.
 */
package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class SpeedStateFlow(
    private val source: Flow<Float>,
) : Flow<SpeedViewState> {
    override suspend fun collect(collector: FlowCollector<SpeedViewState>) {
        source.collect(object : FlowCollector<Float> {
            override suspend fun emit(value: Float) {
                collector.emit(SpeedViewState.findNearest(value))
            }
        })
    }
}
