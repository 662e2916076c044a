/*
 * Carries the navigation source for the debug panel screen and round-trips it through a Bundle
 * under a fixed key.
 */
package app.ui.activity

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

data class DebugPanelArguments(
    override val source: NavigationSource
) : ArgumentsBase() {
    constructor(bundle: Bundle) : this(fromBundle(bundle))

    override val key = "Messaging.Arguments.Key.DebugPanel"

    fun toBundle(): Bundle = createBundle()
}
