/*
 * Carries the navigation source for the contacts settings screen, rebuilt from a Bundle and
 * exposed as one through ArgumentsBase.
 */
package dalrodex

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

data class ContactsSettingsArguments(
    override val source: NavigationSource
) : ArgumentsBase() {
    override val key = "Messaging.Arguments.Key.ContactsSettings"
    constructor(bundle: Bundle) : this(ArgumentsBase.readSource(bundle))

    fun toBundle(): Bundle = createBundle()
}
