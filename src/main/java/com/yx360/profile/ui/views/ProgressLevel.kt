/*
 * Pairs each progress level with a button style and a theme color. The color getter is composable
 * because it reads the current theme.
 */
package com.yx360.profile.ui.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.yx360.design.compose.atoms.DsButton
import app.colors.DsTheme2

internal enum class ProgressLevel(
    val buttonStyle: DsButton.Style
) {
    NORMAL(DsButton.Style.Neutral),
    HIGH(DsButton.Style.Brand);

    val color: Color
        @Composable
        get() =
            when (this) {
                NORMAL -> DsTheme2.color.neutral
                HIGH -> DsTheme2.brandColors.brand
            }
}
