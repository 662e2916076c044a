/*
 * Adapts a timer-state flow to nullable TimerViewState values, delegating each collection to a new
 * TimerStateCollector around the given collector.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.app.audio2.ui.timer.TimerViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import playertimer.PlayerTimer

public class TimerStateFlow(
    private val source: Flow<PlayerTimer.State>
) : Flow<TimerViewState?> {

    override suspend fun collect(collector: FlowCollector<TimerViewState?>) {
        source.collect(TimerStateCollector(collector))
    }
}
