package chatsettings

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

/**
 * Navigation arguments of the chat info settings screen: the source it was opened from.
 */
class ChatInfoSettingsArguments(
    override val source: NavigationSource
) : ArgumentsBase() {

    override val key = "Messaging.Arguments.Key.ChatInfoSettings"

    fun toBundle(): Bundle = createBundle()
}
