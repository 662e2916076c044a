/*
 * Declares a check that decides whether content from an optional source may be shared to a given
 * user or chat, plus an implementation that refuses every target.
 */
package com.yandex.messaging.sdk

public interface ShareTargetFilter {
    public fun canShareToUser(sourceId: String?, targetUserId: String): Boolean

    public fun canShareToChat(sourceId: String?, targetChatId: String): Boolean

    /**
     * Both checks return false whatever the arguments, so using this filter turns off sharing to
     * every user and every chat.
     */
    public object RejectAllShareTargetFilter : ShareTargetFilter {
        override fun canShareToUser(sourceId: String?, targetUserId: String): Boolean = false
        override fun canShareToChat(sourceId: String?, targetChatId: String): Boolean = false
    }
}
