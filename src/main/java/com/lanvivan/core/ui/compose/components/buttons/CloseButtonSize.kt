/*
 * Maps the two close button sizes to their square size in dp.
 */
package com.lanvivan.core.ui.compose.components.buttons

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class CloseButtonSize(val size: Dp) {
    Small(24.dp),
    Regular(32.dp)
}
