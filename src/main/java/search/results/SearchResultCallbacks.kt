package search.results

import android.content.Context
import app.download.ui.DownloadState
import com.lanvivan.core.model.search.SearchFilter
import geometry.Bounds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import model.Identifiable

/**
 * What the search results pager reports for one tab (filter) at a time: paging, the misspell
 * suggestion, item clicks, impressions and actions, and an empty tab being shown. Every callback
 * defaults to a no-op.
 */
data class SearchResultCallbacks(
    val onLoadMore: (filter: SearchFilter) -> Unit = {},
    val onNoMisspell: (String) -> Unit = {},
    val onItemClick: (item: Identifiable, position: Int, filter: SearchFilter, filterPosition: Int, bounds: Bounds) -> Unit =
        { _, _, _, _, _ -> },
    val onItemShown: (item: Identifiable, position: Int, filter: SearchFilter, filterPosition: Int, bounds: Bounds) -> Unit =
        { _, _, _, _, _ -> },
    val observeItemChanges: (Identifiable) -> Flow<*> = { emptyFlow<Any>() },
    val onItemActionClick: (
        context: Context,
        item: Identifiable,
        downloadState: DownloadState,
        position: Int,
        filter: SearchFilter,
        filterPosition: Int,
        bounds: Bounds,
    ) -> Unit = { _, _, _, _, _, _, _ -> },
    val onNoResultsShown: (filter: SearchFilter, page: Int) -> Unit = { _, _ -> },
)
