/*
 * Navigation arguments for the privacy settings screen; they carry only the navigation source,
 * which the `Bundle` constructor reads through `ArgumentsBase.readSource`.
 */
package com.yandex.messaging.ui.settings.privacy

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

data class PrivacySettingsArguments(
    override val source: NavigationSource
) : ArgumentsBase() {

    override val key: String = "Messaging.Arguments.Key.PrivacySettings"

    constructor(bundle: Bundle) : this(ArgumentsBase.readSource(bundle))

    fun toBundle() = createBundle()
}
