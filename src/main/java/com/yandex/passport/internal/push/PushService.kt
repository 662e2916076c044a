package com.yandex.passport.internal.push

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.dao.SubscriptionDao
import javax.inject.Inject

/**
 * Schedules the accounts' push subscription work with the sign-in server. This build has no push
 * platform, so there is no token to send and the scheduling calls do nothing; removing an
 * account's subscription drops its stored row.
 */
class PushService @Inject constructor(
    private val subscriptionDao: SubscriptionDao,
) {

    fun scheduleSubscription(uid: Uid) = Unit

    fun scheduleSubscriptions() = Unit

    fun scheduleUpdate(uid: Uid) = Unit

    fun cancelSubscription(uid: Uid) = Unit

    fun removeSubscription(uid: Uid) {
        subscriptionDao.removeSubscription(uid)
    }
}
