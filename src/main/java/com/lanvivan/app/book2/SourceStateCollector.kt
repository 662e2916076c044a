/*
 * Puts each emitted PagedList into the gamificationTitleBrief field of the view model's state,
 * with other fields copied from the current value.
 */
package com.lanvivan.app.book2

import kotlinx.coroutines.flow.FlowCollector
import sync.progress2.PagedList

internal class SourceStateCollector(private val viewModel: BookViewModel) : FlowCollector<PagedList<*>> {

    override suspend fun emit(value : PagedList<*>) {
        val stateFlow = viewModel.stateFlow
        while (true) {
            val current = stateFlow.value
            val newValue = current.copy(
                gamificationTitleBrief = value,
            )
            // The swap only succeeds if the state is still the value read; otherwise the copy is
            // redone from the newer state.
            if (stateFlow.compareAndSet(current, newValue)) break
        }
    }
}
