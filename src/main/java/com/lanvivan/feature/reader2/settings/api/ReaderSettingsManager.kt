package com.lanvivan.feature.reader2.settings.api

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.webview.model.js.JsSettings
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the reader settings menu state. The UI collects these StateFlows and drives changes
 * through the setters below.
 */
interface ReaderSettingsManager {
    val observeState: StateFlow<SettingsMenuState>
    val observeTheme: StateFlow<SettingsMenuState.ThemeButton>
    val observeFontFamily: StateFlow<ReaderPreferences.FontFamily>

    /** Whether the reader shows the book as one scrolled column rather than pages. */
    val isScrollModeEnabled: StateFlow<Boolean>

    /** Whether the settings menu is on screen. */
    val settingsShown: StateFlow<Boolean>

    /** Whether the reader is locked: taps and page turns are ignored while it is. */
    val lockedFlow: StateFlow<Boolean>

    /** The settings passed to the reader's JS; null until the page size is known. */
    val jsSettingsFlow: StateFlow<JsSettings?>

    /** The number of page columns the reader lays the book out in; 0 counts as one. */
    val columnsCount: Int

    /**
     * The only suspending member. Every other call is a plain function.
     */
    suspend fun loadSettings()
    fun selectFontFamily(fontFamily: ReaderPreferences.FontFamily)
    fun decreaseFontSize()
    fun increaseFontSize()
    fun observeFontSizeState(): StateFlow<SettingsMenuState.FontSizeState>
    fun setScrollEnabled(isEnabled: Boolean)
    fun getFontSizeStep(): Int
    fun selectTheme(theme: SettingsMenuState.ThemeButton)
    fun observePadding(): StateFlow<ReaderPreferences.Padding>
    fun selectPadding(padding: ReaderPreferences.Padding)
    fun resetSettings()
    fun setBrightness(brightness: Float)
    fun setUseSystemBrightness(isSystem: Boolean)
    fun observeMenuVisible(): StateFlow<Boolean>
    fun showMenu()
    fun dismiss()

    fun close()
    fun refresh()
    fun selectLineHeight(lineHeight: ReaderPreferences.LineHeight)

    /**
     * Shown carries the theme button the sheet is shown for. Hidden carries nothing.
     */
    sealed class ThemeSheetState {
        data object Hidden : ThemeSheetState()
        data class Shown(val themeButton: SettingsMenuState.ThemeButton) : ThemeSheetState()
    }
}
