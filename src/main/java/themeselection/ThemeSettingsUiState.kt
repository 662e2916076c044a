/*
 * Holds the theme settings screen state; the theme dialog starts hidden unless showThemeDialog is
 * set.
 */
package themeselection

import com.yandex.messaging.ui.settings.theme.ThemeVariant

data class ThemeSettingsUiState(
    val showThemeSettingsButton: Boolean,
    val selectedTheme: ThemeVariant,
    val showThemeDialog: Boolean = false,
)
