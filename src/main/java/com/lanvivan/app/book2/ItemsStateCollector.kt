/*
 * Stores each emitted list, null included, as the catalog in the view model's state, leaving other
 * fields as read.
 */
package com.lanvivan.app.book2

import kotlinx.coroutines.flow.FlowCollector

internal class ItemsStateCollector(private val viewModel: BookViewModel) : FlowCollector<List<Any?>?> {

    override suspend fun emit(value : List<Any?>?) {
        val stateFlow = viewModel.stateFlow
        while (true) {
            val current = stateFlow.value
            val newValue = current.copy(
                catalog = value,
            )
            // A failed swap means another writer changed the state since the read, so the loop
            // rebuilds from the newer value.
            if (stateFlow.compareAndSet(current, newValue)) break
        }
    }
}
