package com.yandex.messaging.internal.entities

import com.yandex.messaging.core.net.entities.proto.message.ReactionInfo
import com.yandex.messaging.core.net.entities.proto.message.UserReaction

/**
 * A message's reactions as counted for it: [sumCount] reactions in all, [recentUserReactionsCount]
 * of them among the recent users' reactions the message carries. Written from its callers
 * (TimelineMessageFactory, ReactionsAnalytics, the reactions chooser), with only what they read.
 */
class MessageReactions(
    val sumCount: Int,
    val recentUserReactionsCount: Int
) {
    companion object {
        /**
         * The counts of a message's reactions as the server lists them: every reaction's count
         * summed, and the recent users' reactions it carries.
         */
        @JvmStatic
        fun create(reactions: Array<ReactionInfo>, recentUserReactions: Array<UserReaction?>): MessageReactions =
            MessageReactions(reactions.sumOf { it.count }, recentUserReactions.count { it != null })
    }
}
