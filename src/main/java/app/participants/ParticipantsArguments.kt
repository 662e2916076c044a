/*
 * Navigation arguments for the participants screen, holding a navigation source and a chat id.
 * They can be built directly, from a Bundle, or from a ChannelParticipants action, and toBundle
 * writes them back. Equality and hashing use only source and chatId.
 */
package app.participants

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.internal.entities.ChatNamespaces

class ParticipantsArguments(
    override val source: NavigationSource,
    val chatId: String
) : ArgumentsBase() {
    override val key = KEY

    /**
     * This reads the same CHAT_ID key that toBundle writes, so a round trip restores chatId. The
     * source goes through the base class's readSource and createBundle.
     */
    constructor(arguments: Bundle) : this(
        source = ArgumentsBase.readSource(arguments),
        chatId = ArgumentsBase.readString(arguments, CHAT_ID)
    )

    constructor(source: NavigationSource, action: MessagingAction.ChannelParticipants) : this(
        source = source,
        chatId = action.chatId
    )

    /**
     * True only when ChatNamespaces classifies chatId as a channel chat id.
     */
    val hasNamespace: Boolean
        get() = ChatNamespaces.isChannelChatId(chatId)

    fun toBundle(): Bundle {
        return createBundle().apply {
            putString(CHAT_ID, chatId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParticipantsArguments) return false
        if (source != other.source) return false
        if (chatId != other.chatId) return false
        return true
    }

    override fun hashCode(): Int {
        // This matches equals: both fields are combined with multiplier 31, so equal arguments
        // have equal hashes.
        return source.hashCode() * 31 + chatId.hashCode()
    }

    override fun toString(): String {
        return "ParticipantsArguments(source=$source, chatId=$chatId)"
    }

    companion object {
        /**
         * KEY identifies this argument type, and CHAT_ID is the bundle key for chatId.
         */
        private const val KEY = "Messaging.Arguments.Key.Participants"
        private const val CHAT_ID = "Messaging.Arguments.ChatId"
    }
}
