package chatlist

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

/**
 * Arguments of the chat list: the source it was opened from, and whether a long tap on a chat may
 * open its quick actions.
 */
data class ChatInfoRouteParams(
    override val source: NavigationSource,
    val longClickEnabled: Boolean = true,
) : ArgumentsBase() {

    override val key: String
        get() = "Messaging.Arguments.Key.ChatList"

    fun toBundle(): Bundle = createBundle().apply {
        putBoolean(KEY_LONG_CLICK_ENABLED, longClickEnabled)
    }

    private companion object {
        const val KEY_LONG_CLICK_ENABLED = "Messaging.Arguments.LongClickEnabled"
    }
}
