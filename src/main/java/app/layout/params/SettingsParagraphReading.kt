/*
 * Builds the reading and app-preference rows of the settings screen from the constructor values;
 * the current language goes into the language row, and two rows are marked as not for child
 * profiles.
 */
package app.layout.params

import com.lanvivan.common.android.language.AppLanguage
import com.lanvivan.core.tanker.R
import com.lanvivan.profile.impl.presentation.model.settings.SettingsOptionType

/**
 * Only the constructor values take part in equals, hashCode and copy; the options are body
 * properties, so two instances with the same flags and language compare equal.
 */
data class SettingsParagraphReading(
    val isChildAccount: Boolean = false,
    val appLanguage: AppLanguage = AppLanguage.ENGLISH
) : SettingsParagraph() {
    val readerSettings = SettingsOption(
        type = SettingsOptionType.SETTINGS_READING,
        textRes = R.string.reader_settings,
        showShevron = true
    )
    val draroTro = SettingsOption(
        type = SettingsOptionType.SETTINGS_NO_INTERNET,
        textRes = R.string.offline_settings_title,
        showShevron = true
    )
    /**
     * allowedForChild false marks this row as not for child profiles, unlike most rows here, which
     * keep the default true.
     */
    val notificationSettings = SettingsOption(
        type = SettingsOptionType.SETTINGS_NOTIFICATIONS,
        textRes = R.string.push_settings_title,
        showShevron = true,
        allowedForChild = false,
    )
    val privacySettings = SettingsOption(
        type = SettingsOptionType.SETTINGS_PRIVACY,
        textRes = R.string.privacy_setting_title,
        showShevron = true,
        allowedForChild = false,
    )
    val iconSelection = SettingsOption(
        type = SettingsOptionType.CHOOSE_ICON,
        textRes = R.string.icon_selection,
        showShevron = true
    )
    val themeSelection = SettingsOption(
        type = SettingsOptionType.CHOOSE_THEME,
        textRes = R.string.choose_theme,
        showShevron = true
    )
    /**
     * Carries appLanguage so the row can show the current choice; with the default constructor
     * value it holds AppLanguage.ENGLISH.
     */
    val languageSelection = SettingsOption(
        type = SettingsOptionType.CHOOSE_LANGUAGE,
        textRes = R.string.title_app_language,
        language = appLanguage,
        showShevron = true
    )
}
