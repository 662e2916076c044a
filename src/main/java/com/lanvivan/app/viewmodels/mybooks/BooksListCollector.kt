/*
 * Forwards each emitted book list to submitBooks; a null list throws at !! and submits nothing.
 */
package com.lanvivan.app.viewmodels.mybooks

import com.lanvivan.core.model.Book2
import kotlinx.coroutines.flow.FlowCollector

private class BooksListCollector(
    val model: MyBooksViewModel
) : FlowCollector<List<Book2>?> {

    override suspend fun emit(value: List<Book2>?) {
        model.submitBooks(value!!)
    }
}
