/*
 * Callable that passes a theme chosen in the settings dialog on to the reader activity.
 */
package com.lanvivan.reader.book

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences

internal class ThemeChangedListener(
	private val activity: BookReaderActivity
) : (ReaderPreferences.Theme) -> Unit {
	/**
	 * The argument is a ReaderPreferences.Theme and is passed on unchanged.
	 */
	override fun invoke(themeResId: ReaderPreferences.Theme) {
		activity.onThemeChangedInSettingsDialog(themeResId)
	}
}
