/*
 * Renders a titled section of series as a horizontal pager with one SeriesItem per page, and
 * routes clicks and visibility reports to the supplied callbacks. The pager state is built from
 * the list size and passed through adaptForOnyx. That same state drives both item-shown tracking
 * and the fling behavior. Each page records its window bounds on layout, so a click reports the
 * item, its index and the last measured rectangle.
 */
package com.lanvivan.feature.showcase.content.presentation.section

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.lanvivan.core.ui.compose.utils.isTablet
import com.lanvivan.core.ui.compose.utils.onyx.adaptForOnyx
import com.lanvivan.core.ui.compose.utils.showcasePageFlingBehavior
import com.lanvivan.core.ui.compose.utils.showcasePageSize
import com.valentinilk.shimmer.unclippedBoundsInWindow
import app.book.model.Series
import app.events.SectionContainer
import sections.SectionCallbacks
import showcase.series.SeriesItem
import app.visibility.onPageItemShown

@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun SeriesSection(
    items: List<Series>,
    title: String,
    callbacks: SectionCallbacks<Series>,
    key: Any,
    showAll: Boolean,
) {
    SectionContainer(
        headerText = title,
        onAllClick = callbacks::onShowAllClick.takeIf { showAll },
    ) {
        val size = items.size
        val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
        // The page-count lambda is remembered per size, so the pager gets a stable provider that
        // changes only when the list length changes.
        val pageCount = remember(size) { { size } }
        val pagerState = rememberPagerState(pageCount = pageCount).adaptForOnyx()
        val pageSpacing = 8.dp
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .onPageItemShown(
                    pagerState,
                    contentPadding,
                    refreshKey = key
                ) { index, bounds -> callbacks.onItemShown(items[index], index, bounds) }
                .composed {
                    // On tablets, pages keep their own height and are centered vertically; on
                    // other devices they fill the section height.
                    if (isTablet) wrapContentHeight(align = Alignment.CenterVertically) else fillMaxHeight()
                },
            contentPadding = contentPadding,
            pageSize = showcasePageSize(),
            pageSpacing = pageSpacing,
            flingBehavior = showcasePageFlingBehavior(pagerState, items.size),
        ) { index ->
            val item = items[index]
            // Bounds start as Rect.Zero, so a click before the first layout pass reports a zero
            // rectangle.
            val itemBounds = remember { mutableStateOf(Rect.Zero) }
            val itemModifier = Modifier.onGloballyPositioned { itemBounds.value = it.unclippedBoundsInWindow() }
            // The lambda is keyed on callbacks, item and index, so it is rebuilt when any of them
            // changes; it reads itemBounds when the click happens, not when the lambda is created.
            val onItemClick = remember(callbacks, item, index) {
                { callbacks.onItemClick(item, index, itemBounds.value) }
            }
            SeriesItem(
                series = item,
                modifier = itemModifier,
                onClick = onItemClick,
            )
        }
    }
}
