/*
 * Exposes a player-state flow as a Boolean flow that is false only while the state is Hidden.
 */
package app.synthesis.ui

import app.player3.PlayerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotEqualFlow(private val source: Flow<PlayerState>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NotEqualCollector(collector))
    }
}
