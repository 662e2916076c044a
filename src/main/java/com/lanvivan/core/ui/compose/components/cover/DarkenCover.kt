/*
 * Lays a faint black tint over covers in light, non-Onyx themes, both for Compose content and for
 * classic ImageViews.
 */
package com.lanvivan.core.ui.compose.components.cover

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.lanvivan.core.ui.compose.utils.onyx.isOnyxTheme
import com.lanvivan.core.ui.utils.NightModeChecker
import app.platform.DeviceInfo
import app.theme.Theme

/**
 * Black at 3% alpha, so the overlay only slightly dims whatever lies under it.
 */
val darkenColor = Color.Black.copy(alpha = 0.03f)

/**
 * Modifier that draws a soft-black overlay on top of content, except in dark and Onyx themes.
 */
fun Modifier.darkenCover(): Modifier = composed {
    val shouldDarkenCover = !Theme.isDark && !isOnyxTheme()

    drawWithContent {
        // Content is drawn first so the rectangle tints over it rather than being hidden beneath
        // it.
        drawContent()
        if (shouldDarkenCover) drawRect(darkenColor)
    }
}

/**
 * Checks night mode and the device instead of the Compose theme, because it runs outside
 * composition.
 */
fun ImageView.applyDarkenForeground() {
    if (
        !NightModeChecker.isNightMode(getContext().resources) &&
        !DeviceInfo.isOnyx()
    ) {
        // The foreground is set only in this case; otherwise any existing foreground is left
        // untouched.
        foreground = ColorDrawable(darkenColor.toArgb())
    }
}
