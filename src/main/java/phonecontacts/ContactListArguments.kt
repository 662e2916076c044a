/*
 * Navigation arguments for the phone contact list, which carry only the navigation source under a
 * fixed key.
 */
package phonecontacts

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class ContactListArguments(
    override val source: NavigationSource
) : ArgumentsBase() {
    override val key = KEY

    /**
     * Rebuilds the arguments from a bundle by reading back the stored source.
     */
    constructor(bundle: Bundle) : this(ArgumentsBase.readSource(bundle))

    fun toBundle(): Bundle = createBundle()

    companion object {
        private const val KEY = "Messaging.Arguments.Key.PhoneContactList"
    }
}
