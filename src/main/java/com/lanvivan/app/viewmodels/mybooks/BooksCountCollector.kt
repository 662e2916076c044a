/*
 * Stores each emitted Int as the fully downloaded books count in MyBooksViewModel's view state;
 * updateStatic copies the state, changing only that field.
 */
package com.lanvivan.app.viewmodels.mybooks

import kotlinx.coroutines.flow.FlowCollector

private class BooksCountCollector(
    val model: MyBooksViewModel
) : FlowCollector<Int> {

    private suspend fun updateBooksCount(booksCount: Int) {
        model.updateStatic<MyBooksViewModel.ViewState> {
            copy(fullyDownloadedBooksCount = booksCount)
        }
    }

    override suspend fun emit(value: Int) {
        updateBooksCount(value)
    }
}
