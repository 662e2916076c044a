package messenger.profile.ui

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

/**
 * Arguments of the messenger's settings screen: where it was opened from, and whether the screens
 * under it stay on the back stack when it opens (they don't unless asked).
 */
class ChatReloadRequest(
    override val source: NavigationSource,
    val keepStack: Boolean = false,
) : ArgumentsBase() {
    override val key: String = "Messaging.Arguments.Key.Settings"

    fun toBundle(): Bundle = createBundle()
}
