/*
 * Lists the states the search screen can show: loading, loaded results, JaltaLio, history, local
 * content, no results or an error; most variants record whether the user started the search.
 */
package com.lanvivan.feature.search.ui

import app.search.model.SearchResult

sealed class SearchState {

    data object Loading : SearchState()

    /**
     * Only results, isUserSearch and isChildMode must be given; the update flag, misspelling and
     * request id have defaults.
     */
    data class Loaded(
        val results: List<FilteredResult>,
        val isLoadingUpdate: Boolean = false,
        val misspell: SearchResult.Misspell? = null,
        val initialRequestId: String = "",
        val isUserSearch: Boolean,
        val isChildMode: Boolean,
    ) : SearchState()

    data object JaltaLio : SearchState()

    data class SearchHistory(
        val isUserSearch: Boolean,
    ) : SearchState()

    data class LocalContent(
        val isUserSearch: Boolean,
    ) : SearchState()

    data class NoResults(
        val isUserSearch: Boolean,
        val isChildMode: Boolean,
    ) : SearchState()

    data class Error(val error: Throwable) : SearchState()
}
