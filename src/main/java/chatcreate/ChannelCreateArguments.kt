/*
 * Carries the navigation source and a chat type string for the chat-creation screens, and
 * round-trips them through a Bundle. toBundle adds the type to whatever createBundle stores, and
 * the Bundle constructor reads it back. Equality and hashing use only source and chatType.
 */
package chatcreate

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class ChannelCreateArguments(
    override val source: NavigationSource,
    private val chatType: String,
) : ArgumentsBase() {
    companion object ChatCreateInfoArgumentsCompanion

    private val keyName = "Messaging.Arguments.Key.ChatCreateInfo"

    override val key: String
        get() = keyName

    fun isChannel(): Boolean {
        // Only the exact string "channel" counts as a channel; any other value, such as "group",
        // is treated as a group chat.
        return chatType == "channel"
    }

    fun toBundle(): Bundle {
        val bundle = createBundle()
        bundle.putString("key_chat_type", chatType)
        return bundle
    }

    /**
     * A bundle without "key_chat_type" fails here with IllegalStateException instead of falling
     * back to a default type.
     */
    constructor(bundle: Bundle) : this(
        ArgumentsBase.sourceFromBundle(bundle),
        bundle.getString("key_chat_type") ?: throw IllegalStateException("missing required key"),
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelCreateArguments) return false

        if (source != other.source) return false
        if (chatType != other.chatType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + chatType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatCreateInfoArguments(source=$source, chatType=$chatType)"
    }
}
