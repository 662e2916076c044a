/*
 * Maps each player state to true unless it is Hidden, emitting one Boolean per incoming state.
 */
package app.synthesis.ui

import app.player3.PlayerState
import kotlinx.coroutines.flow.FlowCollector

internal class NotEqualCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<PlayerState> {

    override suspend fun emit(value: PlayerState) {
        collector.emit(value != PlayerState.Hidden)
    }
}
