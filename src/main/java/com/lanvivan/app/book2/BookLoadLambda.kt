package com.lanvivan.app.book2

import kotlinx.coroutines.CoroutineScope
import app.book.model.Book

/**
 * Suspend block that loads [book] through the view model's loader and returns the result.
 */
internal class BookLoadLambda(
    private val viewModel: BookViewModel,
    private val book: Book,
) {
    /**
     * The scope argument is not used; the result is whatever loadBooks returns for the book given
     * at construction.
     */
    suspend operator fun invoke(scope: CoroutineScope) = viewModel.bookLoader.loadBooks(book)
}
