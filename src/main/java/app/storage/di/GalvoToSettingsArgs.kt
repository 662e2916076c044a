/*
 * Carries the navigation source for the group-call settings screen and can be rebuilt from, or
 * written to, a Bundle.
 */
package app.storage.di

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class GalvoToSettingsArgs(
    override val source: NavigationSource,
) : ArgumentsBase() {
    constructor(bundle: Bundle) : this(ArgumentsBase.readSource(bundle))

    override val key: String = "Messaging.Arguments.Key.GalvoToSettings"

    fun toBundle(): Bundle = createBundle()
}
