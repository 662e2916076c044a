package app.factory.chat

import com.yandex.messaging.internal.entities.MessageReactions

/**
 * Holds currently unconfirmed reactions to the message
 *
 * @param version latest version of server-confirmed reactions, that we know of
 */
class PendingMessageReactions(
    val version: Long,
    val reactions: MessageReactions?
) {
    /**
     * Equality covers both the version and the reactions, so an update with the same reactions but
     * a newer version counts as a change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingMessageReactions) return false

        if (version != other.version) return false
        if (reactions != other.reactions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + (reactions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The label says prevVersion but prints the version property.
        return "PendingMessageReactions(prevVersion=$version, reactions=$reactions)"
    }


}
