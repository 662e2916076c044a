/*
 * Draws a horizontally scrollable row of tabs with a brand-colored indicator under the selected
 * one, keeping the selected index in a saveable ScrollableTabState. DsTabs clamps the stored index
 * to the current items, hands it to DsScrollableTabRow and renders one private Tab per item.
 * Clicking a tab writes its index back into the state, which drives the next composition. Each tab
 * records its width in a shared map and its layout coordinates in the state, and the indicator
 * sizes itself from the selected tab's recorded width.
 */
package com.yx360.design.compose.atoms.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.colors.DsTheme2
import com.lanvivan.core.ui.compose.utils.pxToDp

/**
 * Restores the state through ScrollableTabState.Saver, so the selected index survives recreation;
 * initialValue is used only when nothing was saved.
 */
@Composable
fun rememberDsTabsState(initialValue: Int = 0): ScrollableTabState {
    return androidx.compose.runtime.saveable.rememberSaveable(
        saver = ScrollableTabState.Saver
    ) {
        ScrollableTabState(initialValue)
    }
}

@Composable
fun DsTabs(
    items: List<TabItem>,
    container: TabSizing,
    modifier: Modifier = Modifier,
    state: ScrollableTabState = rememberDsTabsState(),
    style: TabsStyle? = null,
) {
    // Keep the selected index within the current items
    val selectedIndex = remember(state.value, items.size) {
        // Clamps the upper bound: when the list shrinks below the stored index, the last tab
        // becomes selected, e.g. value 5 with 3 items gives 2. An empty list gives lastIndex -1,
        // so the lower bound keeps the index at 0.
        val coercedIndex = state.value.coerceAtMost(items.lastIndex).coerceAtLeast(0)
        // Writing the clamped value back keeps the stored and saved index equal to the visible
        // selection. Because state.value is a remember key, a changed value triggers one more
        // calculation, which returns the same index.
        state.value = coercedIndex
        coercedIndex
    }

    // Holds pixel widths keyed by tab index. As a snapshot map, a new entry for the selected tab
    // recomposes the indicator with that width.
    val tabWidths = remember { mutableStateMapOf<Int, Int>() }
    val selectedTabWidth = tabWidths[selectedIndex] ?: 0

    val colors = DsTheme2

    // edgePadding is the negative of the horizontal tabPadding that every tab applies to itself.
    DsScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier
            .padding(horizontal = colors.opacity.rowPadding)
            .wrapContentWidth()
            .heightIn(min = colors.sizes.tabHeight)
            .semantics { role = Role.Tab },
        containerColor = Color.Transparent,
        edgePadding = -colors.opacity.tabPadding,
        minTabWidth = colors.sizes.tabMinWidth,
        indicator = indicator@{ tabPositions ->
            if (selectedIndex !in tabPositions.indices) return@indicator
            // Indicator width follows the measured width of the selected tab
            Box(
                modifier = Modifier
                    .then(
                        when (container) {
                            // The width is the selected tab's measured width in dp plus rowPadding
                            // minus indicatorGap, and tabPadding then insets it on both sides. For
                            // example, a 40.dp tab with rowPadding 16.dp and indicatorGap 2.dp
                            // gives 54.dp before the inset. While selectedTabWidth is still 0,
                            // only rowPadding minus indicatorGap remains.
                            TabSizing.Hug -> with(DsTabRowDefaults) {
                                Modifier.tabIndicatorOffset(
                                    tabPositions[selectedIndex],
                                    pxToDp(selectedTabWidth) + colors.opacity.rowPadding - colors.opacity.indicatorGap
                                )
                            }.padding(horizontal = colors.opacity.tabPadding)
                        }
                    )
                    .height(colors.sizes.indicatorHeight)
                    .background(colors.colors.brand)
            )
        },
        divider = {
            Box(modifier = Modifier.fillMaxWidth())
        }
    ) {
        // A click only sets state.value, and the clamped selection and selected flags follow on
        // recomposition. onSizeChanged sits after the padding, so each recorded width excludes the
        // tab's horizontal tabPadding.
        items.forEachIndexed { index, tab ->
            Tab(
                tab = tab,
                sizing = container,
                selected = index == selectedIndex,
                onClick = { state.value = index },
                modifier = Modifier
                    .then(
                        when (container) {
                            TabSizing.Hug -> Modifier.fillMaxHeight()
                        }
                    )
                    .padding(horizontal = colors.opacity.tabPadding)
                    .onGloballyPositioned { coordinates -> state.snapshotState[index] = coordinates }
                    .onSizeChanged { size ->
                        // Every tab records its width by index; the indicator reads the selected
                        // tab's pixel value, which stays 0 until that tab is first measured.
                        tabWidths[index] = size.width
                    }
            )
        }
    }
}

/**
 * Shows one tab as a single-line label plus an optional end slot. Selection changes only the label
 * color and the selected semantics flag.
 */
@Composable
private fun Tab(
    tab: TabItem,
    sizing: TabSizing,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = DsTheme2

    // The bottom padding reserves indicatorGap, and the minimum height subtracts the same gap so
    // the tab still reaches tabHeight. For example, tabHeight 48.dp with a 4.dp gap gives a 44.dp
    // minimum plus 4.dp of padding. Clicks show no indication, and when tab.onLongClick is null,
    // long presses do nothing.
    Row(
        modifier = modifier
            .padding(bottom = colors.opacity.indicatorGap)
            .heightIn(min = colors.sizes.tabHeight - colors.opacity.indicatorGap)
            .semantics {
                // Reports each tab with the Tab role and its selected state to accessibility
                // services.
                role = Role.Tab
                this.selected = selected
            }
            .combinedClickable(
                interactionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() },
                indication = null,
                onClick = onClick,
                onLongClick = tab.onLongClick
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Label
        Text(
            text = tab.label,
            style = colors.typography.label,
            color = if (selected) colors.palette.textPrimary else colors.palette.textSecondary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .padding(
                    top = colors.opacity.tabPadding,
                    bottom = colors.opacity.labelPadding - colors.opacity.indicatorGap
                )
                .then(Modifier),
            maxLines = 1
        )

        // End slot
        when (val endSlot = tab.endSlot) {
            is EndSlot.EndSlotValue -> {
                // The slot copies the label's top and bottom padding so the two line up, and
                // slotPadding separates it from the label.
                Box(
                    modifier = Modifier.padding(
                        start = colors.opacity.slotPadding,
                        top = colors.opacity.tabPadding,
                        bottom = colors.opacity.labelPadding - colors.opacity.indicatorGap
                    )
                ) {
                    endSlot.content()
                }
            }
            // With no end slot, the tab holds only the label.
            EndSlot.EndSlotNone -> Unit
        }
    }
}
