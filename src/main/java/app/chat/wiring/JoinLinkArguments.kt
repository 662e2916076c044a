package app.chat.wiring

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class JoinLinkArguments(
    private val source: NavigationSource
) : ArgumentsBase() {

    /**
     * Fixed key that identifies these arguments; every instance returns the same value from
     * getKey.
     */
    private val key = "Messaging.Arguments.Key.JoinLink"

    /**
     * Rebuilds the arguments from a bundle written by toBundle, restoring only the navigation
     * source.
     */
    constructor(bundle: Bundle) : this(
        ArgumentsBase.fromBundle(bundle)
    )

    override fun getKey(): String {
        return key
    }

    override fun getSource(): NavigationSource {
        return source
    }

    fun toBundle(): Bundle {
        return createBundle()
    }
}
