package tracking

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.toSize

/**
 * Reports every laid-out item of a lazy column with its index and window bounds, each time the
 * visible items change and again when [key] changes. The first [headerItemsCount] and last
 * [footerItemsCount] items are not reported; the others get their index counted from the first
 * reported item. [contentPadding] is the column's own; items inside it are reported like the others.
 */
fun Modifier.trackItemsVisibility(
    state: LazyListState,
    contentPadding: PaddingValues,
    headerItemsCount: Int,
    footerItemsCount: Int,
    key: Any?,
    onItemShown: (index: Int, bounds: Rect) -> Unit,
): Modifier = composed {
    var placement by remember { mutableStateOf<Rect?>(null) }
    val report by rememberUpdatedState(onItemShown)
    LaunchedEffect(state, key, headerItemsCount, footerItemsCount) {
        snapshotFlow { state.layoutInfo to placement }.collect { (info, column) ->
            column ?: return@collect
            val end = info.totalItemsCount - footerItemsCount
            info.visibleItemsInfo.filter { it.index in headerItemsCount until end }.forEach { item ->
                report(
                    item.index - headerItemsCount,
                    Rect(Offset(column.left, column.top + item.offset - info.viewportStartOffset), Size(column.width, item.size.toFloat())),
                )
            }
        }
    }
    onGloballyPositioned {
        placement = Rect(it.positionInWindow(), it.size.toSize())
    }
}
