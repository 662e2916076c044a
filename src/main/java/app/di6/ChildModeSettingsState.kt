/*
 * Settings screen state: age-restriction text shown and drop-setting visibility.
 */
package app.di6

import com.lanvivan.core.ui.utils.UiText

data class ChildModeSettingsState(
    val ageRestriction: UiText = UiText.Empty,
    val showDropSetting: Boolean = false,
)
