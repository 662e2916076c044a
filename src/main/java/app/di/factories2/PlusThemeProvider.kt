package app.di.factories2

import com.lanvivan.core.storage.preferences.base.Preferences
import com.yandex.plus.ui.core.theme.PlusTheme
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Provides real-time mapping of application theme to PlusTheme.
 * Observes the application theme preference and emits corresponding PlusTheme values.
 */
class PlusThemeProvider @Inject constructor() {

    /**
     * The scope is created here and never cancelled, so the eager collection below runs for as
     * long as this instance lives.
     */
    private val scope = MainScope()

    /**
     * StateFlow that emits current PlusTheme based on application theme.
     * Automatically updates when the application theme preference changes.
     */
    val themeFlow: StateFlow<PlusTheme> = Preferences.observePref(Preferences::applicationTheme)
        .map { appTheme -> mapTheme(appTheme) }
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = mapTheme(Preferences.applicationTheme),
        )

    /**
     * Maps internal AppTheme to PlusTheme enum.
     *
     * @param theme Application theme value
     * @return Corresponding PlusTheme value
     */
    private fun mapTheme(theme: Preferences.AppTheme): PlusTheme {
        // The when is exhaustive over AppTheme with no else branch, so adding an AppTheme value
        // will not compile until it is mapped here.
        return when (theme) {
            Preferences.AppTheme.SYSTEM -> PlusTheme.AUTO
            Preferences.AppTheme.LIGHT -> PlusTheme.LIGHT
            Preferences.AppTheme.DARK -> PlusTheme.DARK
        }
    }
}
