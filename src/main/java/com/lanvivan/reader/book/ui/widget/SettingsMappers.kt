/*
 * Converts reader settings values between the settings view's enums and the stored
 * ReaderPreferences enums in both directions, and maps a stored theme to a style resource. Each
 * function is an exhaustive when on an enum, so adding a constant to either side fails compilation
 * until a branch is added. The two directions are not exact inverses: the preferences side has a
 * font family with no view counterpart, and the names differ (BIG and LARGE, BASKERVILLE and
 * NEW_BASKERVILLE).
 */
package com.lanvivan.reader.book.ui.widget

import com.lanvivan.core.reader.ui.ReaderUiResources
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.ui.ReaderTypefaceManager
import app.platform.DeviceInfo

/**
 * No typeface maps to BIONIC, so that preference can only be set from outside this function.
 */
internal fun ReaderTypefaceManager.ReaderTypeface.toFontFamily(): ReaderPreferences.FontFamily =
    when (this) {
        ReaderTypefaceManager.ReaderTypeface.CHARTER -> ReaderPreferences.FontFamily.CHARTER
        ReaderTypefaceManager.ReaderTypeface.KAZIMIR -> ReaderPreferences.FontFamily.KAZIMIR
        ReaderTypefaceManager.ReaderTypeface.BASKERVILLE -> ReaderPreferences.FontFamily.NEW_BASKERVILLE
        ReaderTypefaceManager.ReaderTypeface.PT_SANS -> ReaderPreferences.FontFamily.PT_SANS
        ReaderTypefaceManager.ReaderTypeface.ROBOTO -> ReaderPreferences.FontFamily.ROBOTO
    }

/**
 * The view's BIG maps to the preference LARGE; SMALL and MEDIUM keep their names.
 */
internal fun BookReaderSettingsView.LineHeight.toPreferenceLineHeight(): ReaderPreferences.LineHeight =
    when (this) {
        BookReaderSettingsView.LineHeight.SMALL -> ReaderPreferences.LineHeight.SMALL
        BookReaderSettingsView.LineHeight.MEDIUM -> ReaderPreferences.LineHeight.MEDIUM
        BookReaderSettingsView.LineHeight.BIG -> ReaderPreferences.LineHeight.LARGE
    }

/**
 * Same size mapping as line height: BIG becomes LARGE.
 */
internal fun BookReaderSettingsView.Margins.toPreferencePadding(): ReaderPreferences.Padding =
    when (this) {
        BookReaderSettingsView.Margins.SMALL -> ReaderPreferences.Padding.SMALL
        BookReaderSettingsView.Margins.MEDIUM -> ReaderPreferences.Padding.MEDIUM
        BookReaderSettingsView.Margins.BIG -> ReaderPreferences.Padding.LARGE
    }

internal fun BookReaderSettingsView.Theme.toPreferenceTheme(): ReaderPreferences.Theme =
    when (this) {
        BookReaderSettingsView.Theme.LIGHT -> ReaderPreferences.Theme.LIGHT
        BookReaderSettingsView.Theme.SEPIA -> ReaderPreferences.Theme.SEPIA
        BookReaderSettingsView.Theme.DARK -> ReaderPreferences.Theme.DARK
        BookReaderSettingsView.Theme.GREY -> ReaderPreferences.Theme.GREY
    }

/**
 * Returns a style resource id. Only LIGHT depends on the device, and it is checked on every call.
 */
internal fun ReaderPreferences.Theme.toThemeResource(): Int =
    when (this) {
        ReaderPreferences.Theme.LIGHT ->
            if (DeviceInfo.isOnyxDevice()) {
                ReaderUiResources.style.Reader_Light_Onyx
            } else {
                ReaderUiResources.style.Reader_Light
            }
        ReaderPreferences.Theme.SEPIA -> ReaderUiResources.style.Reader_Sepia
        ReaderPreferences.Theme.DARK -> ReaderUiResources.style.Reader_Dark
        ReaderPreferences.Theme.GREY -> ReaderUiResources.style.Reader_Grey
    }

/**
 * This direction can lose information. Stored BIONIC turns into ROBOTO, and mapping back with
 * toFontFamily gives ROBOTO, not BIONIC.
 */
internal fun ReaderPreferences.FontFamily.toTypeface(): ReaderTypefaceManager.ReaderTypeface =
    when (this) {
        ReaderPreferences.FontFamily.CHARTER -> ReaderTypefaceManager.ReaderTypeface.CHARTER
        ReaderPreferences.FontFamily.KAZIMIR -> ReaderTypefaceManager.ReaderTypeface.KAZIMIR
        ReaderPreferences.FontFamily.NEW_BASKERVILLE -> ReaderTypefaceManager.ReaderTypeface.BASKERVILLE
        ReaderPreferences.FontFamily.PT_SANS -> ReaderTypefaceManager.ReaderTypeface.PT_SANS
        // Both constants share one branch, so the reader draws BIONIC with the ROBOTO typeface.
        ReaderPreferences.FontFamily.ROBOTO,
        ReaderPreferences.FontFamily.BIONIC -> ReaderTypefaceManager.ReaderTypeface.ROBOTO
    }

/**
 * Inverse of toPreferenceLineHeight, so a round trip returns the starting value.
 */
internal fun ReaderPreferences.LineHeight.toViewLineHeight(): BookReaderSettingsView.LineHeight =
    when (this) {
        ReaderPreferences.LineHeight.SMALL -> BookReaderSettingsView.LineHeight.SMALL
        ReaderPreferences.LineHeight.MEDIUM -> BookReaderSettingsView.LineHeight.MEDIUM
        ReaderPreferences.LineHeight.LARGE -> BookReaderSettingsView.LineHeight.BIG
    }

/**
 * Inverse of toPreferencePadding: LARGE becomes BIG.
 */
internal fun ReaderPreferences.Padding.toViewMargins(): BookReaderSettingsView.Margins =
    when (this) {
        ReaderPreferences.Padding.SMALL -> BookReaderSettingsView.Margins.SMALL
        ReaderPreferences.Padding.MEDIUM -> BookReaderSettingsView.Margins.MEDIUM
        ReaderPreferences.Padding.LARGE -> BookReaderSettingsView.Margins.BIG
    }

/**
 * Inverse of toPreferenceTheme; the names match one to one.
 */
internal fun ReaderPreferences.Theme.toViewTheme(): BookReaderSettingsView.Theme =
    when (this) {
        ReaderPreferences.Theme.LIGHT -> BookReaderSettingsView.Theme.LIGHT
        ReaderPreferences.Theme.SEPIA -> BookReaderSettingsView.Theme.SEPIA
        ReaderPreferences.Theme.DARK -> BookReaderSettingsView.Theme.DARK
        ReaderPreferences.Theme.GREY -> BookReaderSettingsView.Theme.GREY
    }
