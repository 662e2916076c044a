package com.lanvivan.core.ui.compose.components.buttons

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import com.lanvivan.core.ui.compose.theme.LanvivanPalette
import app.theme.LanvivanTheme

/**
 * The text color comes from LanvivanPalette rather than from the theme colors, unlike the
 * background.
 */
internal val OnContrastInfoButtonColors: @Composable () -> ButtonColors = {
    ButtonDefaults.buttonColors(
        backgroundColor = LanvivanTheme.colors.secondary,
        contentColor = LanvivanPalette.onContrast
    )
}
