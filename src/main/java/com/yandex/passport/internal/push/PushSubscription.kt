package com.yandex.passport.internal.push

import com.yandex.passport.common.core.Uid

/**
 * One account's push subscription as stored: the account uid and the hash of the push token it
 * was subscribed with. Two subscriptions are equal when both parts are.
 */
data class PushSubscription(
    val uid: Uid,
    val gcmTokenHash: String?
)
