package com.yandex.passport.common.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/** Whether the library's Compose content stands on a dark background. */
val LocalDarkBackground = staticCompositionLocalOf { DarkMode(false) }

/** Whether the host runs the library's white-label (unbranded) look. */
val LocalWhiteLabel = staticCompositionLocalOf { WhiteLabel(false) }

/** Whether the content is drawn in the second version of the standalone screens; off unless provided. */
val LocalStandaloneV2 = staticCompositionLocalOf { StandaloneV2(false) }

/** The standalone-v2 switch that [LocalStandaloneV2] carries. */
data class StandaloneV2(val isEnabled: Boolean)

/**
 * The theme of the library's Compose screens: a plain Material 3 light or dark colour scheme with
 * the library's [Typography], and the dark-background and white-label flags for the content below.
 */
@Composable
fun PassportTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    whiteLabel: Boolean = false,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalDarkBackground provides DarkMode(darkTheme),
        LocalWhiteLabel provides WhiteLabel(whiteLabel),
    ) {
        MaterialTheme(
            colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(),
            typography = Typography.typography,
            content = content,
        )
    }
}
