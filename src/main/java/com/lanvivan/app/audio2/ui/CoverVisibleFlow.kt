/*
 * Wraps a Boolean flow and forwards each value only while the view model's coverHidden is false;
 * values that arrive while it is true are dropped, not buffered.
 */
package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class CoverVisibleFlow(
    private val source: Flow<Boolean>,
    private val model: Player2ViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(object : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                if (!model.coverHidden) {
                    collector.emit(value)
                }
            }
        })
    }
}
