/*
 * Lays out a tab row that scrolls sideways, and moves an indicator between tabs as a pager is
 * swiped. ScrollableTabRow measures every tab and records each one's left edge and width as a
 * TabPosition. It hands that list to the indicator slot and to a remembered ScrollToTabController
 * on every placement pass. tabIndicatorOffset reads the same kind of list together with a
 * PagerState to place the indicator between pages.
 */
package com.lanvivan.core.ui.compose.utils.tabs

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import kotlin.math.abs

/**
 * A tab's place in the row: its left edge and its width.
 */
@Immutable
data class TabPosition(val left: Dp, val width: Dp) {
    /**
     * Derived from the other two, so a tab at 52dp that is 100dp wide ends at 152dp.
     */
    val right: Dp get() = left + width
}

/**
 * Used as the tabs' minimum width, so a narrower tab is measured at 90dp while wider tabs keep
 * their own width.
 */
private val ScrollableTabRowMinimumTabWidth = 90.dp

private val ScrollableTabRowPadding = 52.dp

/**
 * A row of tabs that scrolls sideways through the given scrollState and brings the selected tab to
 * the middle. Tabs are at least 90dp wide; edgePadding is kept before the first and after the last
 * tab. The indicator is laid out over the whole row and gets every tab's position; the divider
 * runs along the bottom.
 */
@Composable
fun ScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    edgePadding: Dp = ScrollableTabRowPadding,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = { tabPositions ->
        with(TabRowDefaults) { TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])) }
    },
    divider: @Composable () -> Unit = { TabRowDefaults.Divider() },
    tabs: @Composable () -> Unit,
) {
    Surface(modifier = modifier, color = backgroundColor, contentColor = contentColor) {
        val coroutineScope = rememberCoroutineScope()
        // Keyed on the scroll state and the scope, so a new controller is made only when either
        // changes, not on each recomposition.
        val scrollController = remember(scrollState, coroutineScope) {
            ScrollToTabController(scrollState, coroutineScope)
        }
        SubcomposeLayout(
            Modifier
                .fillMaxWidth()
                .wrapContentSize(align = Alignment.CenterStart)
                .horizontalScroll(scrollState)
                .selectableGroup()
                .clipToBounds()
        ) { constraints ->
            val padding = edgePadding.roundToPx()
            val tabConstraints = constraints.copy(minWidth = ScrollableTabRowMinimumTabWidth.roundToPx())
            val tabPlaceables = subcompose(TabSlots.Tabs, tabs).map { it.measure(tabConstraints) }

            // Tabs are packed edge to edge after the left padding: three tabs 100, 120 and 90 px
            // wide with 52 px of padding start at 52, 152 and 272 px, and the row is 52 * 2 + 310
            // = 414 px wide.
            val layoutWidth = padding * 2 + tabPlaceables.sumOf { it.width }
            val layoutHeight = tabPlaceables.maxOfOrNull { it.height } ?: 0

            layout(layoutWidth, layoutHeight) {
                val tabPositions = mutableListOf<TabPosition>()
                var left = padding
                tabPlaceables.forEach {
                    it.placeRelative(left, 0)
                    tabPositions.add(TabPosition(left = left.toDp(), width = it.width.toDp()))
                    left += it.width
                }
                subcompose(TabSlots.Divider, divider).forEach {
                    // The divider is forced to the full row width, padding included, and may be of
                    // any height; it is then aligned to the bottom edge.
                    val placeable = it.measure(
                        constraints.copy(minHeight = 0, minWidth = layoutWidth, maxWidth = layoutWidth)
                    )
                    placeable.placeRelative(0, layoutHeight - placeable.height)
                }
                // Subcomposed during placement rather than measurement, because the indicator
                // needs tabPositions, which are complete only once the tabs are placed; it is then
                // stretched over the whole row.
                subcompose(TabSlots.Indicator) { indicator(tabPositions) }.forEach {
                    it.measure(Constraints.fixed(layoutWidth, layoutHeight)).placeRelative(0, 0)
                }
                scrollController.scrollToTab(this@SubcomposeLayout, padding, tabPositions, selectedTabIndex)
            }
        }
    }
}

/**
 * Places the indicator under the pager's page, following the swipe: between two pages it moves
 * and stretches from one tab towards the next by the page's offset fraction.
 */
fun Modifier.tabIndicatorOffset(pagerState: PagerState, tabPositions: List<TabPosition>): Modifier =
    layout { measurable, constraints ->
        if (tabPositions.isEmpty()) {
            // With no tabs nothing is drawn: the layout takes the full width and no height.
            layout(constraints.maxWidth, 0) {}
        } else {
            // Clamped to the last tab, so a pager with more pages than tabs leaves the indicator
            // on the final tab.
            val currentPage = minOf(tabPositions.lastIndex, pagerState.currentPage)
            val currentTab = tabPositions[currentPage]
            val fraction = pagerState.currentPageOffsetFraction
            // A positive fraction heads to the next tab and a negative one to the previous tab; at
            // either end there is no neighbour, the current tab is used, and the indicator stays
            // put.
            val nextTab = tabPositions.getOrNull(currentPage + if (fraction > 0) 1 else -1) ?: currentTab
            // Interpolated by the size of the fraction: going from a tab at 0 px that is 100 px
            // wide towards one at 100 px that is 140 px wide, a fraction of 0.25 gives a width of
            // 110 px and a left edge of 25 px.
            val width = lerp(currentTab.width, nextTab.width, abs(fraction)).roundToPx()
            val left = lerp(currentTab.left, nextTab.left, abs(fraction)).roundToPx()
            val placeable = measurable.measure(
                Constraints(minWidth = width, maxWidth = width, minHeight = 0, maxHeight = constraints.maxHeight)
            )
            layout(constraints.maxWidth, maxOf(placeable.height, constraints.minHeight)) {
                placeable.placeRelative(left, 0)
            }
        }
    }
