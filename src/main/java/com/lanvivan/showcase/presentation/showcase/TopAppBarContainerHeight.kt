/*
 * Maps each top app bar size option to a fixed container height in dp.
 */
package com.lanvivan.showcase.presentation.showcase

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class TopAppBarContainerHeight(val containerHeight: Dp) {
    MEDIUM(containerHeight = 112.dp), LARGE(containerHeight = 156.dp), CUSTOM(containerHeight = 200.dp)
}
