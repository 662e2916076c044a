package com.yandex.messaging.internal.entities

/**
 * A message's reactions as counted for it: [sumCount] reactions in all, [recentUserReactionsCount]
 * of them among the recent users' reactions the message carries. Written from its callers
 * (TimelineMessageFactory, ReactionsAnalytics), with only what they read.
 */
class MessageReactions(
    val sumCount: Int,
    val recentUserReactionsCount: Int
)
