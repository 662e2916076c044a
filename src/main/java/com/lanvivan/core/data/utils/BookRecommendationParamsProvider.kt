/*
 * Builds the parameters for the recommendations book list by joining the current endpoint's
 * oldRest base with a fixed relative path on each provide call.
 */
package com.lanvivan.core.data.utils

import com.lanvivan.core.data.room.repository.book.text.BookRepository
import javax.inject.Inject

class BookRecommendationParamsProvider @Inject constructor(private val endpointProvider: EndpointProvider) {
    fun provide(): BookRepository.Params {
        return BookRepository.Params(
            kind = BookRepository.ListKind.RECOMMENDATIONS,
            url = endpointProvider.get().oldRest + BOOK_RECOMMENDATIONS_URL
        )
    }

    companion object {
        private const val BOOK_RECOMMENDATIONS_URL = "api/v5/books/recommendations"
    }
}
