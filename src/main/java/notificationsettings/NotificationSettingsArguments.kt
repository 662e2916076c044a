/*
 * Holds the navigation source for the notification settings screen and converts it to and from a
 * Bundle through the base class helpers.
 */
package notificationsettings

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class NotificationSettingsArguments(
    override val source: NavigationSource
) : ArgumentsBase() {

    /**
     * Every instance reports this same constant key, whatever its source.
     */
    override val key: String = KEY

    constructor(bundle: Bundle) : this(fromBundle(bundle))

    fun toBundle() = createBundle()

    companion object {
        private const val KEY = "Messaging.Arguments.Key.NotificationSettings"
    }
}
