package com.yandex.messaging.sdk

/**
 * Every handler is on by default, so a caller opts out per intent kind by passing false.
 */
public class MessengerIntentConfiguration(
    /**
     * Controls whether Messenger handles chat open intents.
     */
    public val shouldHandleChatOpenIntents: Boolean = true,

    /**
     * Controls whether Messenger handles system share intents.
     */
    public val shouldHandleSystemShareIntents: Boolean = true,

    /**
     * Controls whether Messenger handles intents that comes from deep links.
     */
    public val shouldHandleDeeplinkIntents: Boolean = true,

    /**
     * Controls whether Messenger handles intents that comes as call actions.
     */
    public val shouldHandleCallIntents: Boolean = true,

    /**
     * Controls whether Messenger handles invite link in current environment or not.
     */
    public val inviteLinkHandleFlag: MessengerInviteLinkHandleFlag = MessengerInviteLinkHandleFlag.HANDLE_CURRENT_ENVIRONMENT,
) {
    /**
     * Equality by value over all five flags, so equal settings compare equal across instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessengerIntentConfiguration) return false

        if (shouldHandleChatOpenIntents != other.shouldHandleChatOpenIntents) return false
        if (shouldHandleSystemShareIntents != other.shouldHandleSystemShareIntents) return false
        if (shouldHandleDeeplinkIntents != other.shouldHandleDeeplinkIntents) return false
        if (shouldHandleCallIntents != other.shouldHandleCallIntents) return false
        if (inviteLinkHandleFlag != other.inviteLinkHandleFlag) return false

        return true
    }

    /**
     * Uses the same fields as equals; keep both in step when a flag is added.
     */
    override fun hashCode(): Int {
        var result = shouldHandleChatOpenIntents.hashCode()
        result = 31 * result + shouldHandleSystemShareIntents.hashCode()
        result = 31 * result + shouldHandleDeeplinkIntents.hashCode()
        result = 31 * result + shouldHandleCallIntents.hashCode()
        result = 31 * result + inviteLinkHandleFlag.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessengerIntentConfiguration(" +
                "shouldHandleChatOpenIntents=$shouldHandleChatOpenIntents, " +
                "shouldHandleSystemShareIntents=$shouldHandleSystemShareIntents, " +
                "shouldHandleDeeplinkIntents=$shouldHandleDeeplinkIntents, " +
                "shouldHandleCallIntents=$shouldHandleCallIntents, " +
                "inviteLinkHandleFlag=$inviteLinkHandleFlag)"
    }
}
