package loadmore

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Calls [onLoadMore] each time the list's last laid-out item comes within [threshold] items of the
 * list's end; the watch starts again when [key] (the items shown) changes.
 */
@Composable
fun LoadMoreHandler(state: LazyListState, onLoadMore: () -> Unit, threshold: Int, key: Any?) {
    val loadMore by rememberUpdatedState(onLoadMore)
    LaunchedEffect(state, key) {
        snapshotFlow {
            val info = state.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: return@snapshotFlow false
            info.totalItemsCount > 0 && last >= info.totalItemsCount - 1 - threshold
        }
            .distinctUntilChanged()
            .filter { it }
            .collect { loadMore() }
    }
}
