/*
 * Callable that also passes a theme chosen in the settings dialog on to the activity.
 */
package com.lanvivan.reader.book

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences

internal class ThemeChangedRef(
	private val activity: BookReaderActivity
) : (ReaderPreferences.Theme) -> Unit {
	override fun invoke(themeResId: ReaderPreferences.Theme) {
		activity.onThemeChangedInSettingsDialog(themeResId)
	}
}
