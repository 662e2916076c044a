package com.lanvivan.app.bookshelf.overview

import com.lanvivan.core.model.Bookshelf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Applies every loaded bookshelf result to the view model and emits Unit for each one.
class BookshelfLoadFlow(
    private val upstream: Flow<Result<Bookshelf>>,
    private val viewModel: BookshelfViewModel
) : Flow<Unit> {
    /**
     * Each collection starts the upstream again and wraps this collector's downstream, so state
     * updates run once per collection.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(BookshelfLoadCollector(collector, viewModel))
    }
}
