/*
 * Turns a view-state flow into a flow of purchase flags; each collect re-collects the source
 * through FlagMappedCollector.
 */
package com.lanvivan.app.book2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FlagMappedFlow(
    private val source: Flow<BookViewModel.ViewState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(FlagMappedCollector(collector))
}
