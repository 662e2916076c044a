package com.lanvivan.core.ui.compose.components.buttons

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import app.theme.LanvivanTheme

/**
 * Resolved on every call, so the colors follow whichever LanvivanTheme is current.
 */
internal val ActionButtonColors: @Composable () -> ButtonColors = {
    ButtonDefaults.buttonColors(
        backgroundColor = LanvivanTheme.colors.accent,
        contentColor = LanvivanTheme.colors.onAccent
    )
}
