/*
 * Holds a NavigationSource as navigation arguments and converts them to and from an Android
 * Bundle.
 */
package app.chat.search

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

data class GlobalSearchArguments(override val source: NavigationSource) : ArgumentsBase() {
    /**
     * Rebuilds the arguments from a Bundle by reading the source back with fromBundle.
     */
    constructor(bundle: Bundle) : this(fromBundle(bundle))

    override val key = "Messaging.Arguments.Key.Search"

    fun toBundle(): Bundle = createBundle()
}
