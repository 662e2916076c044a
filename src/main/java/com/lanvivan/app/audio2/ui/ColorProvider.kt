/*
 * Picks the player's accent color from the theme or from the activity's status bar color.
 */
package com.lanvivan.app.audio2.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

internal class ColorProvider(private val activity: Player2Activity) {
    @Composable
    fun resolveColor(): Color {
        return if (Player2Activity.isComposeUiOf(activity)) {
            AppTheme.colors().primary
        } else {
            // Wraps the activity's status bar color int as a Compose color.
            Color(Player2Activity.statusBarColorOf(activity))
        }
    }
}
