package com.yandex.passport.internal.push

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.dao.SubscriptionDao
import javax.inject.Inject

/**
 * Keeps whether each account is subscribed to the sign-in server's pushes. This build has no push
 * platform token to send, so the state is kept locally: [SubscriptionDao] holds one row per
 * subscribed uid.
 */
class PushSubscriber @Inject constructor(
    private val subscriptionDao: SubscriptionDao,
) {

    fun isSubscribed(uid: Uid): Boolean = subscriptionDao.getSubscription(uid) != null

    fun setSubscribed(uid: Uid, enabled: Boolean) {
        if (!enabled) {
            subscriptionDao.removeSubscription(uid)
        } else if (!isSubscribed(uid)) {
            subscriptionDao.addSubscription(PushSubscription(uid, null))
        }
    }

    fun updateSubscription(uid: Uid, enabled: Boolean) = setSubscribed(uid, enabled)
}
