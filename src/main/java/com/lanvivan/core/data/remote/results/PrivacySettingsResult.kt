/*
 * Carries one non-null PrivacySettingsModel as a Result subtype, with data-class equality.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.PrivacySettingsModel

data class PrivacySettingsResult(
    val privacySettings: PrivacySettingsModel
) : Result()
