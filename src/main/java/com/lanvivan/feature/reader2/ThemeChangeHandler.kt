/*
 * Forwards a ReaderPreferences.Theme to the activity's onThemeChangedInSettingsDialog, letting it
 * serve as a theme-change callback.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences

internal class ThemeChangeHandler(private val activity: BookReader2Activity) : (ReaderPreferences.Theme) -> Unit {
    override fun invoke(theme: ReaderPreferences.Theme) {
        activity.onThemeChangedInSettingsDialog(theme)
    }
}
