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
    /** The most counted reaction's type (its emoji's code point), 0 when there is none. */
    var first: Int = 0
        private set

    /** The second most counted reaction's type, 0 when there is none. */
    var second: Int = 0
        private set

    /** The third most counted reaction's type, 0 when there is none. */
    var third: Int = 0
        private set

    companion object {
        /**
         * The counts of a message's reactions as the server lists them: every reaction's count
         * summed, and the recent users' reactions it carries.
         */
        @JvmStatic
        fun create(reactions: Array<ReactionInfo>, recentUserReactions: Array<UserReaction?>): MessageReactions =
            MessageReactions(reactions.sumOf { it.count }, recentUserReactions.count { it != null }).apply {
                // The labels show the three most counted kinds; equal counts keep the server's order.
                val top = reactions.filter { it.count > 0 }.sortedByDescending { it.count }.map { it.type }
                first = top.getOrElse(0) { 0 }
                second = top.getOrElse(1) { 0 }
                third = top.getOrElse(2) { 0 }
            }
    }
}
