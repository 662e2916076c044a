package app.search.model

import app.book.model.Identifiable
import com.lanvivan.core.model.search.SearchFilter
import sync.progress2.Cursor2

/**
 * A page of search results with its cursor, ranked filters and an optional misspell correction.
 */
data class SearchResult(
    val requestId: String,
    val page: List<Identifiable>,
    val cursor: Cursor2,
    val rankedFilters: List<SearchFilter>,
    val misspell: Misspell?,
) {
    data class Misspell(
        val correctedText: String,
        val originalQuery: String,
        val isReplaced: Boolean,
    ) {
        /**
         * When the query was already replaced, this shows the original query; otherwise it shows
         * the corrected text as the suggestion.
         */
        val displayText: String
            get() = if (isReplaced) originalQuery else correctedText
    }
}
