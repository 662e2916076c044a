/*
 * Draws a rounded, bordered row of equal-width text tabs and reports taps by index, keeping no
 * selection state of its own. FixedTabsRow forwards to FixedTabs, which builds a Material 3
 * TabRow, draws a BaseTabIndicator box under the selected slot and fills each slot with a
 * selectable BaseTabTitle. Colors come from a TabColors value, which defaultFixedTabsColors reads
 * from the theme by default. The highlight only moves when the caller passes the new index back in
 * as selectedIndex.
 */
package com.lanvivan.core.ui.compose.utils.tabs.fixed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import com.lanvivan.core.ui.compose.utils.onyx.onyxRoundedBorder
import app.ui.components.OneLineText
import app.theme.LanvivanColors
import app.theme.LanvivanTypography
import app.theme.Theme
import androidx.compose.ui.text.TextStyle

/**
 * Theme colors: background, indicator, title.
 */
@Composable
fun defaultFixedTabsColors(): TabColors =
    TabColors(
        bgColor = Theme.colors.tabBackground,
        indicatorColor = Theme.colors.tabIndicator,
        textColor = Theme.colors.tabTitle,
    )

// The row's track and its titles.
private val LanvivanColors.tabBackground: Color get() = fieldBackground
/**
 * Every title uses the theme's primary text color.
 */
private val LanvivanColors.tabTitle: Color get() = textPrimary
/**
 * BaseTabTitle reads this to set the title text in the theme's label style.
 */
private val LanvivanTypography.tabTitle: TextStyle get() = label

/**
 * FixedTabs under the name the screens call it by.
 */
@Composable
fun FixedTabsRow(
    selectedIndex: Int,
    onTabClick: (Int) -> Unit,
    tabs: List<String>,
    modifier: Modifier = Modifier,
    colors: TabColors = defaultFixedTabsColors(),
) = FixedTabs(selectedIndex, onTabClick, tabs, modifier, colors)

/**
 * selectedIndex must be a valid index into titles, because the indicator reads
 * tabPositions[selectedIndex], and TabRow makes one position per title.
 */
@Composable
fun FixedTabs(
    selectedIndex: Int,
    onSelectTab: (Int) -> Unit,
    titles: List<String>,
    modifier: Modifier = Modifier,
    colors: TabColors = defaultFixedTabsColors(),
) {
    // One shape feeds both the clip and the border, so the track and its outline follow the same
    // 8dp corners.
    val shape = RoundedCornerShape(8.dp)
    // selectableGroup groups the tabs for accessibility, and the empty divider lambda draws no
    // line under the row.
    TabRow(
        modifier = modifier
            .clip(shape)
            .onyxBorder(shape)
            .selectableGroup(),
        selectedTabIndex = selectedIndex,
        containerColor = colors.bgColor,
        indicator = { tabPositions ->
            val indicatorModifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex])
            BaseTabIndicator(colors.indicatorColor, indicatorModifier)
        },
        divider = { },
    ) {
        // Each title is identified by its position, so duplicate titles still give distinct tabs.
        titles.forEachIndexed { index, title ->
            val isSelected = selectedIndex == index
            // Taps show no ripple, since indication is null. Tapping the tab that is already
            // selected still calls onSelectTab with its index.
            BaseTabTitle(
                modifier = Modifier.selectable(
                    selected = isSelected,
                    interactionSource = null,
                    indication = null,
                    role = Role.Tab,
                ) { onSelectTab.invoke(index) },
                title = title,
                color = colors.textColor,
            )
        }
    }
}

@Composable
fun BaseTabTitle(
    title: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    OneLineText(
        text = title,
        modifier = modifier.padding(7.dp),
        color = color,
        textAlign = TextAlign.Center,
        style = Theme.typography.tabTitle,
    )
}

/**
 * The 2dp inset with 6dp corners fits inside the row's 8dp corners, because 8 − 2 = 6.
 */
@Composable
fun BaseTabIndicator(color: Color, modifier: Modifier = Modifier) {
    Box(
        modifier
            .fillMaxWidth()
            .padding(2.dp)
            .onyxRoundedBorder(6.dp)
            .background(color, RoundedCornerShape(6.dp))
            // Keeps the indicator underneath the tab titles.
            .zIndex(-1f),
    )
}
