/*
 * Navigation arguments that hold only a NavigationSource, stored in and restored from a Bundle by
 * ArgumentsBase.
 */
package app.auth.factories

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class ChannelCreationArguments(override val source: NavigationSource) : ArgumentsBase() {

    /**
     * Rebuilds the arguments from a Bundle produced by toBundle.
     */
    constructor(bundle: Bundle) : this(ArgumentsBase.readSource(bundle))

    override val key: String get() = KEY

    fun toBundle(): Bundle {
        return super.createBundle()
    }

    companion object {
        private const val KEY = "Messaging.Arguments.Key.TelemessengerCreation"
    }

}
