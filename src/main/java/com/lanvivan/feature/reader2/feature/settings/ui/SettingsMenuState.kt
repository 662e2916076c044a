/*
 * Bundles the values the reader settings menu renders, from brightness and theme choice through
 * font, spacing and scroll toggles, as one immutable data class.
 */
package com.lanvivan.feature.reader2.feature.settings.ui

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences

data class SettingsMenuState(
    val brightness: Float,
    val useSystemBrightness: Boolean,
    val themeButton: ThemeButton,
    val fontFamily: ReaderPreferences.FontFamily,
    val fontSizeState: FontSizeState,
    val lineHeight: ReaderPreferences.LineHeight,
    val padding: ReaderPreferences.Padding,
    val scrollIsEnabled: Boolean,
    val scrollButtonIsActive: Boolean,
) {

    /**
     * Holds only whether the decrease and increase buttons are enabled, not the font size itself.
     */
    data class FontSizeState(
        val minusIsEnabled: Boolean,
        val plusIsEnabled: Boolean,
    )

    /**
     * FOLLOW_SYSTEM sits beside the four fixed themes as a fifth selectable button.
     */
    enum class ThemeButton {
        LIGHT,
        SEPIA,
        GREY,
        DARK,
        FOLLOW_SYSTEM
    }
}
