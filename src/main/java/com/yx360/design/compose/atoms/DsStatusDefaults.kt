package com.yx360.design.compose.atoms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.colors.DsTheme2

/**
 * Theme colour defaults of the status component, read from the current theme.
 */
object DsStatusDefaults {
    val iconColor: Color
        @Composable @ReadOnlyComposable get() = DsTheme2.color.StatusIconColor

    val statusColor: Color
        @Composable @ReadOnlyComposable get() = DsTheme2.color.StatusColor

    val containerColor: Color
        @Composable @ReadOnlyComposable get() = DsTheme2.color.StatusContainerColor
}
