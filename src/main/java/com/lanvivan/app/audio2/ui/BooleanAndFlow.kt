/*
 * A cold Flow that re-emits the source's Booleans ANDed with a fixed operand, and each collect
 * runs the source again through AndFilteredFlowCollector.
 */
package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanAndFlow(private val source: Flow<Boolean>, private val operand: Boolean): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(AndFilteredFlowCollector(collector, operand))
    }
}
