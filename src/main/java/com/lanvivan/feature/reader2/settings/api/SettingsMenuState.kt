/*
 * Holds one snapshot of every choice the reader settings menu renders: brightness, theme, fonts,
 * sizing, padding and scroll. The nested types hold the theme buttons and whether the font-size
 * buttons can be pressed.
 */
package com.lanvivan.feature.reader2.settings.api

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences

/**
 * View state for the reader settings menu.
 */
data class SettingsMenuState(
    val brightness: Float,
    val useSystemBrightness: Boolean,
    val themeButton: ThemeButton,
    val fontFamily: ReaderPreferences.FontFamily,
    val availableFonts: List<ReaderPreferences.FontFamily>,
    val fontSizeState: FontSizeState,
    val lineHeight: ReaderPreferences.LineHeight,
    val padding: ReaderPreferences.Padding,
    val scrollIsEnabled: Boolean,
    val scrollButtonIsActive: Boolean,
) {

    /**
     * FOLLOW_SYSTEM has no stored theme, and toReaderTheme maps it to null.
     */
    enum class ThemeButton {
        LIGHT, SEPIA, GREY, DARK, FOLLOW_SYSTEM
    }

    /**
     * Holds the two font-size buttons' enabled flags separately, and observeFontSizeState
     * publishes it.
     */
    data class FontSizeState(
        val minusIsEnabled: Boolean,
        val plusIsEnabled: Boolean,
    )
}
