/*
 * Carries the navigation source for the chat-creation screen, either given directly or read back
 * from a Bundle, and writes itself to a Bundle through the base class; equality and hashing depend
 * on the source alone.
 */
package messaging.chatcreate

import analytics.NavigationSource
import android.os.Bundle
import app.navigation3.ArgumentsBase

class ChatCreateArguments(override val source: NavigationSource) : ArgumentsBase() {

    constructor(bundle: Bundle) : this(ArgumentsBase.readSource(bundle))

    override val key: String
        get() = "Messaging.Arguments.Key.ChatCreate"

    fun toBundle(): Bundle {
        return createBundle()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatCreateArguments) return false
        if (source != other.source) return false
        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String {
        return "ChatCreateArguments(source=$source)"
    }
}
