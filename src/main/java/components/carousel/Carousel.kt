/*
 * Shows a horizontal, snapping row of items with side padding equal to half the row's measured
 * width, and treats the list state's first visible item as the selected one. Carousel scrolls to
 * initialIndex when that value or the screen orientation changes. It passes the selected index to
 * onIndexChange each time a scroll ends, and it jumps to an item when that item is tapped.
 * fixSnappingOnEdges watches the same LazyListState and scrolls again when scrolling stops with
 * the first or last item at an edge offset. All scroll calls share lazyListState, and the ones in
 * Carousel share the halfSpace offset.
 */
package components.carousel

import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import com.lanvivan.core.ui.compose.utils.toDp
import com.lanvivan.core.ui.compose.utils.toPx
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Carousel(
    initialIndex: Int,
    onIndexChange: (Int) -> Unit,
    itemCount: Int,
    spacing: Float,
    modifier: Modifier = Modifier,
    item: @Composable (modifier: Modifier, index: Int, isSelected: Boolean) -> Unit,
) {
    // spacing is also each item's width in dp. For example, 80 dp at density 2 gives 160 px, so
    // halfSpace is 80.
    val spaceInPx = spacing.dp.toPx().toInt()
    val halfSpace = spaceInPx / 2
    // The list starts at initialIndex, scrolled by half an item.
    val lazyListState = rememberLazyListState(initialIndex, halfSpace)
    // Holds 0 until onSizeChanged first runs, so the first layout has no side padding; writing the
    // width recomposes with the real padding.
    val carouselWidth = remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    // Re-aligns the first and last items once scrolling settles
    fixSnappingOnEdges(lazyListState)
    // Through derivedStateOf, readers recompose only when the index itself changes, not on every
    // scroll offset.
    val currentIndex = remember { derivedStateOf { lazyListState.firstVisibleItemIndex } }
    val orientation = LocalConfiguration.current.orientation
    // Keeps the orientation that was in effect at the last forced scroll.
    val previousOrientation = remember { mutableIntStateOf(orientation) }

    LaunchedEffect(initialIndex, orientation) {
        // Scrolls if the list is off initialIndex, and also after a rotation even when the index
        // matches, since the padding depends on the new width.
        if (currentIndex.value != initialIndex || orientation != previousOrientation.intValue) {
            previousOrientation.intValue = orientation
            lazyListState.scrollToItem(initialIndex, halfSpace)
        }
    }

    // Reports the selected index each time scrolling stops, skipping the initial idle state
    LaunchedEffect(Unit) {
        snapshotFlow { lazyListState.isScrollInProgress }
            .filter { !it }
            .drop(1)
            .collect {
                // The index is read at the moment scrolling stops, after any snap fling has
                // finished.
                onIndexChange(currentIndex.value)
            }
    }

    // A null overscroll configuration turns off the overscroll effect at the row's ends.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        LazyRow(
            modifier = modifier
                .fillMaxWidth()
                .onSizeChanged { carouselWidth.intValue = it.width },
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = (carouselWidth.intValue / 2).toDp()),
            verticalAlignment = Alignment.CenterVertically,
            flingBehavior = rememberSnapFlingBehavior(lazyListState),
        ) {
            // An item counts as selected when its index equals the list state's first visible
            // index.
            items(itemCount) { index ->
                item(
                    Modifier
                        .width(spacing.dp)
                        .clickableNoRipple {
                            // scrollToItem suspends, so it runs in the remembered scope; it jumps
                            // without animation, and the stop-scroll effect above then reports the
                            // new index.
                            coroutineScope.launch {
                                lazyListState.scrollToItem(index, halfSpace)
                            }
                        },
                    index,
                    index == currentIndex.value
                )
            }
        }
    }
}

@Composable
private fun fixSnappingOnEdges(lazyListState: LazyListState?) {
    // Keyed on the state, so the effect restarts when a different LazyListState is passed.
    LaunchedEffect(lazyListState) {
        try {
            if (lazyListState == null) {
                AppAnalytics.reportSimpleEvent(
                    "carousel/fixSnappingOnEdges/lazyListStateIsNull"
                )
                return@LaunchedEffect
            }
            // collectLatest cancels a correction still in progress when a newer idle value
            // arrives.
            snapshotFlow { lazyListState.isScrollInProgress }
                .filter { !it }
                .collectLatest {
                    val first = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull() ?: return@collectLatest
                    val last = lazyListState.layoutInfo.visibleItemsInfo.lastOrNull() ?: return@collectLatest
                    // An offset of 0 means item 0 is flush with the start; for example, with a
                    // size of 160 the list is rescrolled to offset 80.
                    if (first.index == 0 && first.offset == 0) {
                        // Item is at the start of the list
                        lazyListState.scrollToItem(0, first.size / 2)
                    }
                    // An offset equal to minus the item's size, such as -160 for a size of 160,
                    // puts the last item a full width before the start.
                    if (last.index == lazyListState.layoutInfo.totalItemsCount - 1 && last.offset == -last.size) {
                        // Item is at the end of the list
                        lazyListState.scrollToItem(last.index, last.size / 2)
                    }
                }
        } catch (e: CancellationException) {
            // Cancelled together with the effect; not reported
        } catch (e: Throwable) {
            // Any other failure is reported and ends the effect instead of propagating.
            AppAnalytics.reportThrowable("carousel/fixSnappingOnEdges", e)
        }
    }
}
