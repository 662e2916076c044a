/*
 * Wraps Compose Spacer to give fixed-size gaps and flexible gaps that absorb leftover space in
 * rows and columns.
 */
package com.lanvivan.core.ui.compose.utils

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
public fun HorizontalSpacer(width: Dp, modifier: Modifier = Modifier) {
    Spacer(modifier.width(width = width))
}

@Composable
public fun VerticalSpacer(height: Dp) {
    // The fixed height is applied before fillMaxWidth, so the spacer also spans the full available
    // width.
    Spacer(modifier = Modifier.height(height = height).fillMaxWidth())
}

@Composable
public fun RowScope.RowWSpacer(modifier: Modifier = Modifier) {
    // Weight 1 takes the row's leftover width, and two such spacers split it evenly.
    Spacer(modifier = modifier.weight(weight = 1.0f))
}

@Composable
public fun ColumnScope.ColumnWSpacer(modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.weight(weight = 1.0f))
}
