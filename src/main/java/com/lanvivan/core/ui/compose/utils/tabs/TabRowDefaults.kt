/*
 * Supplies default visuals for a tab row: a thin divider, a solid indicator bar, a fixed tab
 * height and a modifier that moves the indicator to the selected tab. Indicator fills whatever
 * width its modifier leaves it, so passing Modifier.tabIndicatorOffset(position) as that modifier
 * makes the bar take the selected tab's animated width and position.
 */
package com.lanvivan.core.ui.compose.utils.tabs

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object TabRowDefaults {

    private val DividerThickness = 1.dp

    private val IndicatorHeight = 2.dp

    val tabHeight = 52.dp

    /**
     * The default color is read from LocalContentColor where Divider is called, at 12% alpha, so
     * it follows the surrounding content color.
     */
    @Composable
    fun Divider(
        modifier: Modifier = Modifier,
        thickness: Dp = DividerThickness,
        color: Color = LocalContentColor.current.copy(alpha = 0.12f),
    ) {
        androidx.compose.material.Divider(modifier = modifier, color = color, thickness = thickness)
    }

    @Composable
    fun Indicator(
        modifier: Modifier = Modifier,
        thickness: Dp = IndicatorHeight,
        color: Color = LocalContentColor.current,
    ) {
        // The caller's modifier is applied before fillMaxWidth, so any width it sets limits how
        // far the bar fills.
        Box(modifier = modifier
            .fillMaxWidth()
            .height(thickness)
            .background(color = color)
        )
    }

    /**
     * composed is needed because animateDpAsState must run inside composition; the inspector info
     * shows the TabPosition to tooling.
     */
    fun Modifier.tabIndicatorOffset(
        currentTabPosition: TabPosition,
    ): Modifier = composed(
        inspectorInfo = debugInspectorInfo {
            name = "tabIndicatorOffset"
            value = currentTabPosition
        }
    ) {
        // Width and left edge share one 250 ms spec, so they move together: going from left 0,
        // width 100 to left 100, width 80, both values interpolate over the same frames.
        val currentTabWidth by animateDpAsState(
            targetValue = currentTabPosition.width,
            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
        )
        val indicatorOffset by animateDpAsState(
            targetValue = currentTabPosition.left,
            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing)
        )
        // wrapContentSize(BottomStart) pins the content to the bottom-left of the full-width row,
        // so the x offset counts from the row's left edge before width narrows it to the tab.
        fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset)
            .width(currentTabWidth)
    }
}
