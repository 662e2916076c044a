/*
 * Bundles the Compose colors and a rounded-button color set used to style one feature info dialog.
 */
package com.lanvivan.core.ui.dialogs.feature

import androidx.compose.ui.graphics.Color
import app.rounded.buttons.RoundedButtonColors

/**
 * As a data class, copy() can override single colors and keep the rest.
 */
data class FeatureInfoColors(
    val background: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val closeCrossIcon: Color,
    val closeButtonBg: Color,
    val handle: Color,
    val roundedButtonColors: RoundedButtonColors
)
