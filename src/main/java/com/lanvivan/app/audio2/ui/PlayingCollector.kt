package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for filtering playing state.
 */
class PlayingCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Any?> {

    /**
     * Emit event to collector only if playing is true.
     */
    override suspend fun emit(value: Any?) {
        // A null or non-Boolean value throws here.
        val isPlaying = value as Boolean
        // Only emit if isPlaying = true
        if (isPlaying) {
            // False values are dropped, so downstream only ever sees true.
            collector.emit(isPlaying)
        }
    }
}
