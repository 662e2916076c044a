/*
 * Writes each emitted list, null included, into the reviews field of the view model's state.
 */
package com.lanvivan.app.book2

import kotlinx.coroutines.flow.FlowCollector

internal class ListStateCollector(private val viewModel: BookViewModel) : FlowCollector<List<Any?>?> {

    override suspend fun emit(value : List<Any?>?) {
        val stateFlow = viewModel.stateFlow
        while (true) {
            val current = stateFlow.value
            val newValue = current.copy(
                reviews = value,
            )
            // compareAndSet fails if the state changed after the read, and the loop then retries
            // so concurrent updates to other fields are kept.
            if (stateFlow.compareAndSet(current, newValue)) break
        }
    }
}
