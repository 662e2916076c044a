/*
 * Maps the system UI night bits to the reader's dark or light theme.
 */
package app.nightmode2

import android.content.res.Configuration
import android.content.res.Resources
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences

/**
 * Переключает тему темную/светлую в зависимости от
 * [Configuration.UI_MODE_NIGHT_NO]/[Configuration.UI_MODE_NIGHT_YES] системной темы
 */
class SystemThemeSwitcher : SessionHandle {

    override fun start() {
        applyTheme(Resources.getSystem().configuration)
    }

    override fun dispose() {
    }

    fun applyTheme(configuration: Configuration) {
        // Only UI_MODE_NIGHT_YES selects DARK; NO and undefined both fall to LIGHT.
        val newTheme = when (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> ReaderPreferences.Theme.DARK
            else -> ReaderPreferences.Theme.LIGHT
        }
        // Writes the preference only on a change, so repeated calls with the same configuration
        // leave it untouched.
        if (newTheme != ReaderPreferences.theme) {
            ReaderPreferences.theme = newTheme
        }
    }
}
