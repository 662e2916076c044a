/*
 * Holds fixed default composables: a tabs lambda that takes a list and draws nothing, and two
 * plain horizontal dividers.
 */
package com.yx360.design.compose.atoms.tabs

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable

internal object TabRowComposables {
    val MainTabs = @Composable { _: List<*> -> }
    val DefaultDivider = @Composable { HorizontalDivider() }
    val DefaultIndicator = @Composable { HorizontalDivider() }
}
