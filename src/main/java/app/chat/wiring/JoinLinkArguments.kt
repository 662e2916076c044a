/*
 * Carries the navigation source for the join-link screen; the secondary constructor restores it
 * from a Bundle, and toBundle writes it back.
 */
package app.chat.wiring

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class JoinLinkArguments(
    override val source: NavigationSource
) : ArgumentsBase() {

    override val key = "Messaging.Arguments.Key.JoinLink"

    constructor(bundle: Bundle) : this(
        ArgumentsBase.fromBundle(bundle)
    )

    fun toBundle(): Bundle {
        return createBundle()
    }
}
