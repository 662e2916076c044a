package com.lanvivan.core.ui.compose.components

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import app.theme.LanvivanTheme

/**
 * Colors are a composable lambda because theme colors can only be read inside composition.
 */
enum class ButtonStyle(val buttonColors: @Composable () -> ButtonColors) {
    /**
     * Uses the theme primary and onPrimary colors, so it follows the current LanvivanTheme.
     */
    ACTION(buttonColors = {
        ButtonDefaults.buttonColors(
            backgroundColor = LanvivanTheme.colors.primary,
            contentColor = LanvivanTheme.colors.onPrimary,
        )
    })
}
