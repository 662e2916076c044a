/*
 * Removes a client token from the database, switches off the push subscription of the account that
 * owned it, schedules a subscription update and reports the drop. The two entry points differ in
 * what they know: dropAccount deletes by uid, while dropClientToken deletes by token value and may
 * not know the owner.
 */
package com.yandex.passport.internal.core.tokens

import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.push.PushService
import com.yandex.passport.internal.push.PushSubscriber
import javax.inject.Inject

internal class ClientTokenDroppingInteractor @Inject constructor(
    private val databaseHelper: DatabaseHelper,
    private val eventReporter: EventReporter,
    private val pushSubscriber: PushSubscriber,
    private val pushSubscriptionScheduler: PushService
) {

    private fun dropPushSubscriptions(uid: Uid) {
        pushSubscriber.updateSubscription(uid, false)
        pushSubscriptionScheduler.scheduleUpdate(uid)
    }

    fun dropAccount(account: ModernAccount) {
        databaseHelper.deleteClientToken(account.uid)
        dropPushSubscriptions(account.uid)
        eventReporter.reportClientTokenDropped(account.uid)
    }

    fun dropClientToken(clientTokenValue: String, account: ModernAccount?) {
        databaseHelper.deleteClientTokenByValue(clientTokenValue)

        // With no owning account only the token row is removed, and the event is still reported
        // with a null uid.
        account?.run {
            dropPushSubscriptions(uid)
        }

        eventReporter.reportClientTokenDropped(account?.uid)
    }
}
