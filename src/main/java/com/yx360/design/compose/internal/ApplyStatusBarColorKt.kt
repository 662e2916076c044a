/*
 * Applies the theme's status bar color via ApplyAndroidSystemBarColors, leaving the navigation bar
 * color untouched.
 */
package com.yx360.design.compose.internal

import androidx.compose.runtime.Composable
import app.colors.ThemeColors

@Composable
internal fun ApplyStatusBarColor(
    isSystemInDarkTheme: Boolean,
    colors: ThemeColors,
) {
    ApplyAndroidSystemBarColors(
        isSystemInDarkTheme,
        colors.statusBarColor(),
    )
}
