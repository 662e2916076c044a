/*
 * Wraps MessagingTheme for Compose screens, and gives Context and composable helpers that read
 * from resources and theme attributes whether the build is Telemessenger and whether the theme is
 * dark.
 */
package com.yandex.messaging.core.ui

import android.content.Context
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.yx360.design.BrandTheme
import theme.MessagingTheme
import app.platform2.resolveBoolean as getBooleanFromCurrentTheme

@Composable
fun TelemessengerCustomTheme(
    darkTheme: Boolean,
    brandTheme: BrandTheme,
    content: @Composable () -> Unit
) {
    MessagingTheme.Provide(darkTheme, brandTheme, false, content)
}

@Composable
fun TelemessengerCustomThemePreview(
    darkTheme: Boolean = isSystemInDarkTheme(),
    brandTheme: BrandTheme,
    content: @Composable () -> Unit
) {
    // Surface sits inside the custom theme so MessagingTheme.colors reflects the darkTheme and
    // brandTheme passed in.
    TelemessengerCustomTheme(darkTheme = darkTheme, brandTheme = brandTheme) {
        Surface(color = MessagingTheme.colors.background) {
            content()
        }
    }
}

fun Context.isTelemessenger(): Boolean {
    return resources.getBoolean(R.bool.messagingIsTelemessenger)
}

@Composable
fun isTelemessengerUi(): Boolean {
    // Follows whatever Context the composition currently provides.
    return LocalContext.current.isTelemessenger()
}

fun Context.isDarkTheme(): Boolean {
    // Dark is the negation of the light-theme attribute, so messagingIsLightTheme set to false
    // reads as dark.
    return !getBooleanFromCurrentTheme(R.attr.messagingIsLightTheme)
}

@Composable
fun isThemeDark(): Boolean {
    return LocalContext.current.isDarkTheme()
}
