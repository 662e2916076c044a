/*
 * A paging trigger for grids: a snapshot flow watches the layout and runs the latest load callback
 * on each arrival at the end.
 */
package paging

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Calls [onLoadMore] each time the grid's last item (the load-more footer) scrolls into view while
 * [hasMore] is true.
 */
@Composable
fun LazyGridState.LoadMoreEffect(onLoadMore: () -> Unit, hasMore: Boolean) {
    // Read through this state, so a new lambda takes effect without restarting the collecting
    // effect.
    val loadMore by rememberUpdatedState(onLoadMore)
    // Restarts when the grid state or hasMore changes; once hasMore is false, nothing fires.
    LaunchedEffect(this, hasMore) {
        if (!hasMore) return@LaunchedEffect
        snapshotFlow {
            val info = layoutInfo
            // Example: with 20 items and index 19 visible this is true; it fires once, then again
            // only after turning false.
            info.totalItemsCount > 0 && info.visibleItemsInfo.lastOrNull()?.index == info.totalItemsCount - 1
        }
            .distinctUntilChanged()
            .filter { it }
            .collect { loadMore() }
    }
}
