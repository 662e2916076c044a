/*
 * Animates a horizontal ScrollState so a newly selected tab sits centred in the visible strip;
 * scrollToTab remembers the last index and launches animateScrollTo in the given scope.
 */
package com.lanvivan.core.ui.compose.utils.tabs

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToTabController(
    private val scrollState: ScrollState,
    private val coroutineScope: CoroutineScope
) {

    private var selectedIndex: Int? = null

    private fun calculateScrollOffset(
        tab: TabPosition,
        density: Density,
        edgePadding: Int,
        tabPositions: List<TabPosition>
    ): Int {
        val last = tabPositions.last()
        val lastRight = with(density) { last.right.roundToPx() } + edgePadding
        // Content width minus maxValue gives the viewport width; for example, lastRight 1000 and
        // maxValue 600 give 400.
        val scrollWidth = lastRight - scrollState.maxValue
        val tabOffset = with(density) { tab.left.roundToPx() }
        // With viewport 400 and tab width 100, centerOffset is 150, so a tab whose left edge is at
        // 500 targets 350.
        val centerOffset = scrollWidth / 2 - with(density) { tab.width.roundToPx() } / 2
        val targetOffset = tabOffset - centerOffset
        // The upper bound works out to maxValue, so the target never leaves the scrollable range.
        return targetOffset.coerceIn(0, (lastRight - scrollWidth).coerceAtLeast(0))
    }

    fun scrollToTab(
        density: Density,
        edgePadding: Int,
        tabPositions: List<TabPosition>,
        newIndex: Int
    ) {
        // Repeating the same index returns early, even if tabPositions changed.
        if (selectedIndex != null && selectedIndex == newIndex) return
        selectedIndex = newIndex
        // An out-of-range index is still recorded but scrolls nothing.
        val tab = tabPositions.getOrNull(newIndex)
        if (tab != null) {
            val targetOffset = calculateScrollOffset(tab, density, edgePadding, tabPositions)
            if (scrollState.value != targetOffset) {
                coroutineScope.launch {
                    scrollState.animateScrollTo(
                        value = targetOffset,
                        animationSpec = TabAnimations.spec()
                    )
                }
            }
        }
    }
}
