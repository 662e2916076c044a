/*
 * Groups the search screen's handlers into one value that can be passed down as a single
 * parameter.
 */
package com.lanvivan.feature.search.ui

import app.ui.error.RefreshAction
import com.lanvivan.feature.search.ui.jaltaLio.JaltaLioCallbacks
import geometry.Bounds
import search.history.SearchHistoryCallbacks
import search.results.SearchResultCallbacks

/**
 * Every parameter has a default, so SearchCallbacks() builds an instance whose lambdas do nothing
 * and whose refresh action is NoOpRefreshAction.
 */
internal data class SearchCallbacks(
    val jaltaLioCallbacks: JaltaLioCallbacks = JaltaLioCallbacks(),
    val searchHistoryCallbacks: SearchHistoryCallbacks = SearchHistoryCallbacks(),
    val searchResultCallbacks: SearchResultCallbacks = SearchResultCallbacks(),
    val errorScreenCallbacks: RefreshAction = RefreshAction.NoOpRefreshAction,
    val onQueryChange: (String) -> Unit = {},
    val onActiveTabChange: () -> Unit = {},
    val onUpdateContainerBounds: (Bounds) -> Unit = {},
    val onBackClick: () -> Unit = {},
    val onSearchInputFocus: () -> Unit = {},
)
