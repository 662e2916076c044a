/*
 * Describes a push subscription as its current type and identifiers, plus an optional pending
 * action that holds its own subscribe or unsubscribe request and identifier copy.
 */
package com.lanvivan.core.storage.preferences.model

/**
 * pendingAction has no default and must be passed, possibly null; other fields default to
 * Unsubscribed, -1 or null.
 */
data class SerializablePushSubscriptionState(
    val pendingAction: PendingAction?,
    val type: Type = Type.Unsubscribed,
    val subscriptionId: String? = null,
    val puid: Long = -1,
    val uuid: String? = null,
    val deviceId: String? = null,
    val pushTokenPlatform: String? = null,
    val pushToken: String? = null,
) {
    enum class Type {
        Subscribed,
        Unsubscribed,
    }

    data class PendingAction(
        val type: Type,
        val puid: Long = -1,
        val uuid: String? = null,
        val deviceId: String? = null,
        val pushTokenPlatform: String? = null,
        val pushToken: String? = null,
    ) {
        enum class Type {
            Subscribe,
            Unsubscribe,
        }
    }
}
