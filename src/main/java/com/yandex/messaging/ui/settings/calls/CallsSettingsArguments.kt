/*
 * Carries the navigation source for the calls settings screen and rebuilds it from a Bundle
 * through ArgumentsBase.
 */
package com.yandex.messaging.ui.settings.calls

import android.os.Bundle
import analytics.NavigationSource
import app.navigation3.ArgumentsBase

class CallsSettingsArguments(
    override val source: NavigationSource
) : ArgumentsBase() {

    constructor(bundle: Bundle) : this(ArgumentsBase.sourceFromBundle(bundle))

    override val key: String = "Messaging.Arguments.Key.CallsSettings"

    fun toBundle(): Bundle  = createBundle()

}
