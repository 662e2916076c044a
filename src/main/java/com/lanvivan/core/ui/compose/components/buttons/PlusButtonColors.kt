/*
 * Supplies the button colors for the PLUS style, with content in the theme's onAccent color.
 */
package com.lanvivan.core.ui.compose.components.buttons

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.LanvivanTheme

/**
 * Only the content color reads LanvivanTheme; the background comes from Color.d() instead.
 */
internal val PlusButtonColors: @Composable () -> ButtonColors = {
    ButtonDefaults.buttonColors(
        backgroundColor = Color.d(),
        contentColor = LanvivanTheme.colors.onAccent
    )
}
