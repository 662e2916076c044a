/*
 * Holds five boolean feature flags with defaults: starred and poll messages are on, while hiding
 * the invite link, hiding participants and threads are off. equals, hashCode and toString are
 * written by hand and cover all five flags, including the private threads flag. Two configs are
 * therefore equal only when every flag matches.
 */
package com.yandex.messaging.internal.entities

class ChatBackendConfig(
    val isStarredMessagesEnabled: Boolean = true,
    val isInviteLinkHidden: Boolean = false,
    val isParticipantsHidden: Boolean = false,
    val isPollMessagesEnabled: Boolean = true,
    private val areThreadsEnabled: Boolean = false,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatBackendConfig) return false

        if (isStarredMessagesEnabled != other.isStarredMessagesEnabled) return false
        if (isInviteLinkHidden != other.isInviteLinkHidden) return false
        if (isParticipantsHidden != other.isParticipantsHidden) return false
        if (isPollMessagesEnabled != other.isPollMessagesEnabled) return false
        if (areThreadsEnabled != other.areThreadsEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the flags in declaration order with the usual multiplier of 31. A new flag must
        // be added to equals, hashCode and toString together to keep them consistent.
        var result = isStarredMessagesEnabled.hashCode()
        result = 31 * result + isInviteLinkHidden.hashCode()
        result = 31 * result + isParticipantsHidden.hashCode()
        result = 31 * result + isPollMessagesEnabled.hashCode()
        result = 31 * result + areThreadsEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatBackendConfig(" +
                "isStarredMessagesEnabled=$isStarredMessagesEnabled, " +
                "isInviteLinkHidden=$isInviteLinkHidden, " +
                "isParticipantsHidden=$isParticipantsHidden, " +
                "isPollMessagesEnabled=$isPollMessagesEnabled, " +
                "areThreadsEnabled=$areThreadsEnabled" +
                ")"
    }
}
