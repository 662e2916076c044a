/*
 * Supplies the Material button colors for the INFO style from the current LanvivanTheme.
 */
package com.lanvivan.core.ui.compose.components.buttons

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import app.theme.LanvivanTheme

/**
 * The theme's background color sits behind accent-colored content, which inverts the ACTION
 * style's pairing.
 */
internal val InfoButtonColors: @Composable () -> ButtonColors = {
    ButtonDefaults.buttonColors(
        backgroundColor = LanvivanTheme.colors.background,
        contentColor = LanvivanTheme.colors.accent
    )
}
