/*
 * Groups the legal-document rows of the settings screen; each is a fixed option with a chevron.
 */
package app.layout.params

import com.lanvivan.core.tanker.R
import com.lanvivan.profile.impl.presentation.model.settings.SettingsOptionType

data class SettingsParagraphLegalInfo(
    val isChildAccount: Boolean = false
) : SettingsParagraph() {
    /**
     * None of these rows sets allowedForChild, so each keeps the default true and stays visible to
     * children; being body properties, they are left out of equals and copy.
     */
    val termsOfUse = SettingsOption(
        type = SettingsOptionType.TERMS_OF_USE,
        textRes = R.string.terms_of_use,
        showShevron = true
    )
    val privacyPolicy = SettingsOption(
        type = SettingsOptionType.PRIVACY_POLICY,
        textRes = R.string.privacy_policy,
        showShevron = true
    )
    val recommendationRules = SettingsOption(
        type = SettingsOptionType.RECOMMENDATION_RULES,
        textRes = R.string.recommendation_rules,
        showShevron = true
    )
}
