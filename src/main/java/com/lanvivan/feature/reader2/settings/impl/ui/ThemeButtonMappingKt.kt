package com.lanvivan.feature.reader2.settings.impl.ui

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.settings.api.SettingsMenuState

/**
 * Convert stored reader preferences into UI-visible theme button.
 *
 * Note: button selection considers [ReaderPreferences.autoNightModeV2]; following the system
 * takes precedence over the stored theme.
 */
fun ReaderPreferences.toThemeButton(): SettingsMenuState.ThemeButton =
    if (autoNightModeV2 === ReaderPreferences.AutoNightModeV2.FOLLOW_SYSTEM)
        /**
         * Following the system wins over any stored theme. Converting this button back with
         * toReaderTheme gives null, not the stored theme.
         */
        SettingsMenuState.ThemeButton.FOLLOW_SYSTEM
    else when (theme) {
        // The when is exhaustive over Theme, so adding a Theme value fails to compile until it is
        // mapped here.
        ReaderPreferences.Theme.LIGHT -> SettingsMenuState.ThemeButton.LIGHT
        ReaderPreferences.Theme.SEPIA -> SettingsMenuState.ThemeButton.SEPIA
        ReaderPreferences.Theme.DARK -> SettingsMenuState.ThemeButton.DARK
        ReaderPreferences.Theme.GREY -> SettingsMenuState.ThemeButton.GREY
    }

/**
 * Convert UI theme button to stored theme.
 *
 * @return stored theme or null for [SettingsMenuState.ThemeButton.FOLLOW_SYSTEM].
 */
fun SettingsMenuState.ThemeButton.toReaderTheme(): ReaderPreferences.Theme? =
    when (this) {
        SettingsMenuState.ThemeButton.LIGHT -> ReaderPreferences.Theme.LIGHT
        SettingsMenuState.ThemeButton.SEPIA -> ReaderPreferences.Theme.SEPIA
        SettingsMenuState.ThemeButton.GREY -> ReaderPreferences.Theme.GREY
        SettingsMenuState.ThemeButton.DARK -> ReaderPreferences.Theme.DARK
        // Null means there is no theme to store, and callers must handle that case.
        SettingsMenuState.ThemeButton.FOLLOW_SYSTEM -> null
    }
