/*
 * Filters a Boolean stream, passing only true values downstream and dropping every false one.
 */
package com.lanvivan.app.audio2.ui

import kotlinx.coroutines.flow.FlowCollector

public class TrueOnlyCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
