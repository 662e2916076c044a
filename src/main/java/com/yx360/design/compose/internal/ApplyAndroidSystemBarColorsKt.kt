/*
 * Sets the activity window's status bar color, the navigation bar color when one is given, and the
 * status bar icon appearance from the theme flag, inside a SideEffect that runs after each
 * successful composition.
 */
package com.yx360.design.compose.internal

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

@Composable
internal fun ApplyAndroidSystemBarColors(
    isDarkTheme: Boolean,
    statusBarColor: Color,
    navigationBarColor: Color? = null,
) {
    val view = LocalView.current
    // Skipped in edit mode, such as tool previews.
    if (!view.isInEditMode) {
        // Rebuilt only when the view, a color or the theme flag changes.
        val callback =
            remember(
                view,
                statusBarColor,
                navigationBarColor,
                isDarkTheme,
            ) {
                {
                    val window = (view.context as Activity).window
                    window.statusBarColor = statusBarColor.toArgb()
                    if (navigationBarColor != null) {
                        window.navigationBarColor = navigationBarColor.toArgb()
                    }
                    WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !isDarkTheme
                }
            }
        SideEffect(callback)
    }
}
