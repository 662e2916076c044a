/*
 * Holds one search filter's paged results, the paging cursor (starting at Cursor2.Start), the
 * initial request id and any load-more failure.
 */
package com.lanvivan.feature.search.ui

import com.lanvivan.core.model.search.SearchFilter
import sync.progress2.Cursor2
import sync.progress2.PagedList
import app.sharing.Identifiable

data class FilteredResult(
    val filter: SearchFilter,
    val content: PagedList<out Identifiable>,
    val cursor: Cursor2 = Cursor2.Start,
    val initialRequestId: String = "",
    val onLoadMoreError: Throwable? = null
)
