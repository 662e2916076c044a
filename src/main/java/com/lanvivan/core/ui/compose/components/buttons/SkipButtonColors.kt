/*
 * Supplies the SKIP style's button colors, with both colors taken from LanvivanTheme.
 */
package com.lanvivan.core.ui.compose.components.buttons

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import app.theme.LanvivanTheme

/**
 * Invoked during composition, so a change of theme is reflected when the button recomposes.
 */
internal val SkipButtonColors: @Composable () -> ButtonColors = {
    ButtonDefaults.buttonColors(
        backgroundColor = LanvivanTheme.colors.surfaceVariant,
        contentColor = LanvivanTheme.colors.secondary
    )
}
