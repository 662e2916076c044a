/*
 * Forwards each state's current book purchase flag downstream, skipping states with no current
 * book or no flag.
 */
package com.lanvivan.app.book2

import kotlinx.coroutines.flow.FlowCollector

internal class FlagMappedCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<BookViewModel.ViewState> {
    override suspend fun emit(value: BookViewModel.ViewState) {
        value.currentBook?.isPurchased?.let { collector.emit(it) }
    }
}
