package visibility

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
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
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.toOffset
import androidx.compose.ui.unit.toSize

/** The grid's number of columns, as its laid-out items show it (1 before any is laid out). */
val LazyGridLayoutInfo.maxSpan: Int
    get() = (visibleItemsInfo.maxOfOrNull { it.column } ?: 0) + 1

/**
 * Reports every laid-out item of a lazy grid with its window bounds, each time the visible items
 * change and again when [key] changes. The first [headerItemsCount] and last [footerItemsCount]
 * items are not reported; the others get their index counted from the first reported item and
 * their column and row in the grid. [contentPadding] is the grid's own; items inside it are
 * reported like the others.
 */
fun Modifier.trackGridItemsVisibility(
    state: LazyGridState,
    contentPadding: PaddingValues,
    headerItemsCount: Int,
    footerItemsCount: Int,
    key: Any?,
    onItemShown: (offset: IntOffset, index: Int, bounds: Rect) -> Unit,
): Modifier = composed {
    var origin by remember { mutableStateOf<Offset?>(null) }
    val report by rememberUpdatedState(onItemShown)
    LaunchedEffect(state, key, headerItemsCount, footerItemsCount) {
        snapshotFlow { state.layoutInfo to origin }.collect { (info, topLeft) ->
            topLeft ?: return@collect
            val columns = info.maxSpan
            val end = info.totalItemsCount - footerItemsCount
            info.visibleItemsInfo.filter { it.index in headerItemsCount until end }.forEach { item ->
                val index = item.index - headerItemsCount
                report(
                    IntOffset(index % columns, index / columns),
                    index,
                    Rect(topLeft + item.offset.toOffset(), item.size.toSize()),
                )
            }
        }
    }
    onGloballyPositioned { origin = it.positionInWindow() }
}

/**
 * Reports every laid-out item of a lazy row with its index and window bounds, each time the visible
 * items change and again when [key] changes. [contentPadding] is the row's own.
 */
fun Modifier.trackRowItemsVisibility(
    state: LazyListState,
    contentPadding: PaddingValues,
    key: Any?,
    onItemShown: (index: Int, bounds: Rect) -> Unit,
): Modifier = composed {
    var placement by remember { mutableStateOf<Rect?>(null) }
    val report by rememberUpdatedState(onItemShown)
    LaunchedEffect(state, key) {
        snapshotFlow { state.layoutInfo.visibleItemsInfo to placement }.collect { (items, row) ->
            row ?: return@collect
            items.forEach { item ->
                report(
                    item.index,
                    Rect(Offset(row.left + item.offset, row.top), Size(item.size.toFloat(), row.height)),
                )
            }
        }
    }
    onGloballyPositioned {
        val topLeft = it.positionInWindow()
        placement = Rect(topLeft, it.size.toSize())
    }
}
