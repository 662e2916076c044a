/*
 * A cold Flow of counts: every collect builds a new FilteredBooksCountCollector around the
 * caller's collector and collects upstream, so each upstream Unit yields one count downstream.
 */
package com.lanvivan.app.viewmodels.mybooks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilteredBooksCountFlow(
    val upstream: Flow<Unit>,
    val model: MyBooksViewModel
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        val filteredBooksCountCollector = FilteredBooksCountCollector(
            downstream = collector, model = model
        )
        upstream.collect(filteredBooksCountCollector)
    }
}
