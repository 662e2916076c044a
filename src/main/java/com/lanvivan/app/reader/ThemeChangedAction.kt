/*
 * Forwards each Theme it receives, with the held activity, to
 * BookReaderActivity.onThemeChangedInSettingsDialog, just as ThemeSelectedAction does.
 */
package com.lanvivan.app.reader

import com.lanvivan.reader.book.preferences.ReaderPreferences

internal class ThemeChangedAction(private val activity: BookReaderActivity) :
    (ReaderPreferences.Theme) -> Unit {
    override fun invoke(theme: ReaderPreferences.Theme) {
        BookReaderActivity.onThemeChangedInSettingsDialog(activity, theme)
    }
}
