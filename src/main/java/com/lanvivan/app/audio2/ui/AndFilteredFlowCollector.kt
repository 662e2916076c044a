/*
 * Wraps a Boolean collector so that each emitted value is ANDed with a fixed operand before it is
 * passed on.
 */
package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.FlowCollector

class AndFilteredFlowCollector(private val collector: FlowCollector<Boolean>, private val operand: Boolean): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        collector.emit(value && operand)
    }
}
