/*
 * Carries the navigation source and chat id for the edit-chat screen through a Bundle, which the
 * secondary constructor reads and toBundle writes.
 */
package messaging.chat.edit

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

data class EditChatArguments(
    override val source: NavigationSource,
    val chatId: String,
) : ArgumentsBase() {
    override val key = "Messaging.Arguments.Key.EditChat"

    constructor(bundle: Bundle): this(
        source = ArgumentsBase.readSource(bundle),
        chatId = ArgumentsBase.readString(bundle, KEY_CHAT_ID)
    )

    fun toBundle(): Bundle = createBundle().apply {
        putString(KEY_CHAT_ID, chatId)
    }

    companion object {
        /**
         * Both toBundle and the Bundle constructor use this key, so the chat id round-trips.
         */
        private const val KEY_CHAT_ID = "Messaging.Arguments.ChatId"
    }
}
