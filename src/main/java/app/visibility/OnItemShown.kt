/*
 * Modifiers that report which items of a lazy grid, lazy list or pager are on screen, with each
 * item's bounds in window coordinates. Each modifier stores its own window bounds from
 * onGloballyPositioned. In a LaunchedEffect restarted when scrolling starts or stops or refreshKey
 * changes, it turns each visible item's offset and size along the scroll axis into a rectangle
 * inside those bounds, inset by content padding. The list and pager variants skip leading index
 * and trailing offset items and report once per effect run, while the grid variant reports on
 * every layout change.
 */
package app.visibility

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import com.lanvivan.core.ui.compose.utils.toPx
import androidx.compose.ui.layout.boundsInWindow
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.roundToInt

/**
 * The result is a Rect whose four fields hold the left, top, right and bottom insets in pixels
 * rather than coordinates; left and right are resolved for the current layout direction, so
 * right-to-left layouts swap start and end.
 */
@Composable
private fun calculateContentPaddings(paddingValues: PaddingValues): Rect {
    val layoutDirection = LocalLayoutDirection.current
    return Rect(
        paddingValues.calculateLeftPadding(layoutDirection).toPx(),
        paddingValues.calculateTopPadding().toPx(),
        paddingValues.calculateRightPadding(layoutDirection).toPx(),
        paddingValues.calculateBottomPadding().toPx()
    )
}

/**
 * Rounds to the nearest whole pixel but stays Float, e.g. 12.5 becomes 13.0 and 12.4 becomes 12.0.
 */
private fun Float.toPixels(): Float = roundToInt().toFloat()

/**
 * Item keys must be Int, because each visible item's key is cast to Int and passed as both
 * callback arguments.
 */
fun Modifier.onGridItemShown(
    gridState: LazyGridState,
    contentPadding: PaddingValues,
    index: Int = 0,
    offset: Int = 0,
    refreshKey: Any = Unit,
    onItemShown: (index: Int, key: Int, bounds: Rect) -> Unit
): Modifier = composed {
    // Null until the first layout places the grid; an effect that starts before then returns
    // without reporting and waits for the next key change.
    val gridBounds: MutableState<Rect?> = remember { mutableStateOf(null) }
    val contentPaddings = calculateContentPaddings(contentPadding)

    // Keying on isScrollInProgress starts a new pass both when a scroll begins and when it ends,
    // cancelling the previous pass and its collector.
    LaunchedEffect(gridState.isScrollInProgress, refreshKey) {
        val gridBoundValue = gridBounds.value ?: return@LaunchedEffect

        // snapshotFlow emits whenever layoutInfo changes, so while this effect is alive every
        // relayout reports the visible items again.
        snapshotFlow { gridState.layoutInfo }
            .collectLatest { layoutInfo ->
                val visibleItems = layoutInfo.visibleItemsInfo

                // Offset and size are taken along the grid's scroll axis.
                val itemRects = visibleItems.map { itemInfo ->
                    val itemRect = calculateItemBounds(
                        bounds = gridBoundValue,
                        contentPaddings = contentPaddings,
                        orientation = layoutInfo.orientation,
                        offset = if (layoutInfo.orientation == Orientation.Vertical) itemInfo.offset.y else itemInfo.offset.x,
                        index = itemInfo.index,
                        size = if (layoutInfo.orientation == Orientation.Vertical) itemInfo.size.height else itemInfo.size.width
                    )

                    // Pairs with the same key collapse to the first one, e.g. keys 7, 7, 8 are
                    // reported as 7 and 8.
                    Pair(itemInfo.key as Int, itemRect)
                }.distinctBy { it.first }

                itemRects.forEach {
                    onItemShown(it.first, it.first, it.second)
                }
            }
    }

    // Bounds are not an effect key, so storing them here does not by itself restart reporting; the
    // next scroll or refreshKey change picks them up.
    onGloballyPositioned { coordinates ->
        gridBounds.value = coordinates.boundsInWindow()
    }
}

/**
 * Unpacks each batch and calls onItemShown once per item, in visible order.
 */
fun Modifier.onListItemShown(
    listState: LazyListState,
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
    index: Int = 0,
    offset: Int = 0,
    refreshKey: Any = Unit,
    onItemShown: (index: Int, bounds: Rect) -> Unit
) = onListItemsShownInternal(listState, contentPadding, index, offset, refreshKey) { items ->
    items.forEach { onItemShown(it.first, it.second) }
}

fun Modifier.onListItemsShown(
    listState: LazyListState,
    contentPadding: PaddingValues,
    index: Int = 0,
    offset: Int = 0,
    refreshKey: Any = Unit,
    onItemsShown: (List<Pair<Int, Rect>>) -> Unit
) = onListItemsShownInternal(
    listState,
    contentPadding,
    index,
    offset,
    refreshKey,
    onItemsShown
)

/**
 * Reads the list's visible items once per effect run (at launch, when scrolling starts or stops,
 * or when refreshKey changes) and hands them to onItemsShown as a single list of index to bounds.
 */
private fun Modifier.onListItemsShownInternal(
    listState: LazyListState,
    contentPadding: PaddingValues,
    index: Int,
    offset: Int,
    refreshKey: Any,
    onItemsShown: (List<Pair<Int, Rect>>) -> Unit
): Modifier = composed {
    val listBounds: MutableState<Rect?> = remember { mutableStateOf(null) }
    val contentPaddings = calculateContentPaddings(contentPadding)

    LaunchedEffect(listState.isScrollInProgress, refreshKey) {
        val listBoundValue = listBounds.value ?: return@LaunchedEffect

        val visibleItems = listState.layoutInfo.visibleItemsInfo

        // With index 1 and offset 2 on a 10-item list, only indices 1 to 7 are reported, skipping
        // one leading and two trailing items.
        val itemRects = visibleItems.mapNotNull { itemInfo ->
            if (!isItemIndexVisible(itemInfo.index, listState.layoutInfo.totalItemsCount, index, offset)) return@mapNotNull null

            // Bounds are always laid out along the vertical axis here, whatever the list's own
            // orientation.
            val itemRect = calculateItemBounds(
                bounds = listBoundValue,
                contentPaddings = contentPaddings,
                orientation = Orientation.Vertical,
                offset = itemInfo.offset,
                index = itemInfo.index,
                size = itemInfo.size
            )

            Pair(itemInfo.index, itemRect)
        }

        onItemsShown(itemRects)
    }

    onGloballyPositioned { coordinates ->
        listBounds.value = coordinates.boundsInWindow()
    }
}

fun Modifier.onPageItemShown(
    pagerState: PagerState,
    contentPadding: PaddingValues,
    index: Int = 0,
    offset: Int = 0,
    refreshKey: Any = Unit,
    onItemShown: (index: Int, bounds: Rect) -> Unit
) = onPageItemsShownInternal(
    pagerState,
    contentPadding,
    index,
    offset,
    refreshKey
) { items ->
    items.forEach { onItemShown(it.first, it.second) }
}

private fun Modifier.onPageItemsShownInternal(
    pagerState: PagerState,
    contentPadding: PaddingValues,
    index: Int,
    offset: Int,
    refreshKey: Any,
    onItemsShown: (List<Pair<Int, Rect>>) -> Unit
): Modifier = composed {
    val listBounds: MutableState<Rect?> = remember { mutableStateOf(null) }
    val contentPaddings = calculateContentPaddings(contentPadding)

    LaunchedEffect(pagerState.isScrollInProgress, refreshKey) {
        val listBoundValue = listBounds.value ?: return@LaunchedEffect

        // Pages are laid out horizontally, each using the pager's single pageSize as its extent;
        // pageCount supplies the total for the leading and trailing filter.
        val visibleItems = pagerState.layoutInfo.visiblePagesInfo

        val itemRects = visibleItems.mapNotNull { itemInfo ->
            if (!isItemIndexVisible(itemInfo.index, pagerState.pageCount, index, offset)) return@mapNotNull null

            val itemRect = calculateItemBounds(
                bounds = listBoundValue,
                contentPaddings = contentPaddings,
                orientation = Orientation.Horizontal,
                offset = itemInfo.offset,
                index = itemInfo.index,
                size = pagerState.layoutInfo.pageSize
            )

            Pair(itemInfo.index, itemRect)
        }

        onItemsShown(itemRects)
    }

    onGloballyPositioned { coordinates ->
        listBounds.value = coordinates.boundsInWindow()
    }
}

/**
 * Along the scroll axis the item starts at container start + padding + offset and spans size;
 * across it the item fills the container minus padding. E.g. horizontal with bounds.left 100, left
 * padding 16, offset 40 and size 200 gives left 156 and right 356.
 */
private fun calculateItemBounds(
    bounds: Rect,
    contentPaddings: Rect,
    orientation: Orientation,
    offset: Int,
    index: Int,
    size: Int = index
): Rect {
    return when (orientation) {
        Orientation.Horizontal -> Rect(
            left = (bounds.left + offset + contentPaddings.left).toPixels(),
            top = (bounds.top + contentPaddings.top).toPixels(),
            right = (bounds.left + offset + size + contentPaddings.left).toPixels(),
            bottom = (bounds.bottom - contentPaddings.bottom).toPixels()
        )

        Orientation.Vertical -> Rect(
            left = (bounds.left + contentPaddings.left).toPixels(),
            top = (bounds.top + offset + contentPaddings.top).toPixels(),
            right = (bounds.right - contentPaddings.right).toPixels(),
            bottom = (bounds.top + offset + size + contentPaddings.top).toPixels()
        )
    }
}

// True when the index lies after the leading headers and before the trailing footers.
private fun isItemIndexVisible(
    index: Int,
    count: Int,
    headers: Int,
    footers: Int
) = index in headers until count - footers
