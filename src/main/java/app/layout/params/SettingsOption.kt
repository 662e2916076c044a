/*
 * Describes one settings row: a type, a label string resource and display extras; showShevron
 * alone has no default, so every construction must pass it.
 */
package app.layout.params

import androidx.annotation.StringRes
import com.lanvivan.common.android.language.AppLanguage
import com.lanvivan.profile.impl.presentation.model.settings.SettingsOptionType

data class SettingsOption(
    val type: SettingsOptionType,
    @StringRes val textRes: Int,
    val count: Int? = null,
    val language: AppLanguage? = null,
    val showBadge: Boolean = false,
    val showShevron: Boolean,
    val isNda: Boolean = false,
    val allowedForChild: Boolean = true
)
