/*
 * Navigation arguments naming the chat whose organizations are listed, plus the navigation source.
 * They round-trip through a Bundle. toBundle adds the chat id to the base bundle, and the Bundle
 * constructor reads it back, requiring it to be present.
 */
package chat.factory

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class ChatOrganizationsListArguments(
    override val source: NavigationSource,

    val chatId: String
) : ArgumentsBase() {

    constructor(bundle: Bundle) : this(
        ArgumentsBase.readSource(bundle),
        ArgumentsBase.requireString(bundle, KEY_CHAT_ID)
    )

    override val key: String = KEY

    fun toBundle(): Bundle = createBundle().apply {
        putString(KEY_CHAT_ID, chatId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChatOrganizationsListArguments) {
            return false
        }
        if (source != other.source) {
            return false
        }
        if (chatId != other.chatId) {
            return false
        }
        return true
    }

    /**
     * Only source and chatId take part in equality and hashing, matching equals; key is the same
     * for every instance.
     */
    override fun hashCode() =  31 * source.hashCode() + chatId.hashCode()

    override fun toString() =
        "ChatOrganizationsListArguments(source=$source, chatId=$chatId)"

    private companion object {
        const val KEY = "Messaging.Arguments.Key.ChatOrganizationsList"

        const val KEY_CHAT_ID = "Messaging.Arguments.ChatId"
    }
}
