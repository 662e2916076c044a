/*
 * Converts player timer states into TimerViewState values and adjusts the time to whole seconds
 * according to the timer type.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.app.audio2.ui.timer.TimerViewState
import kotlinx.coroutines.flow.FlowCollector
import playertimer.PlayerTimer

public class TimerStateCollector(
    private val downstream: FlowCollector<TimerViewState?>
) : FlowCollector<PlayerTimer.State> {

    override suspend fun emit(value: PlayerTimer.State) {
        // Exact value, truncated to whole seconds, or rounded to the nearest second
        val timerValueMs = when (value.type) {
            PlayerTimer.Type.Exact -> value.timeMs
            // Integer division drops the remainder, so 2_999 ms gives 2_000 here, while the
            // rounding branch below adds 500 first and gives 3_000.
            PlayerTimer.Type.Truncated -> (value.timeMs / 1_000) * 1_000
            else -> ((value.timeMs + 500) / 1_000) * 1_000
        }

        val timerViewState = TimerViewState(
            TimerViewState.Type.fromTimerType(value.type),
            timerValueMs
        )

        // The downstream accepts null, but a non-null state is emitted for every input.
        downstream.emit(timerViewState)
    }
}
