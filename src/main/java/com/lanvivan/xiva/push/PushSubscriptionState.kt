/*
 * Represents the subscription state. It is either subscribed, with a subscription id, identifiers,
 * an optional auth token and a push token, or unsubscribed. Each state also carries an optional
 * pending action. An unsubscribed state can only hold a pending subscribe, never an unsubscribe.
 */
package com.lanvivan.xiva.push

import app.push3.PushToken

sealed class PushSubscriptionState {
    /**
     * Null when no change is waiting to be applied to the current state.
     */
    abstract val pendingAction: PendingAction?

    data class Subscribed(
        val subscriptionId: String,
        val passportUid: Long,
        val authToken: String?,
        val metricaUuid: String,
        val metricaDeviceId: String,
        val pushToken: PushToken,
        override val pendingAction: PendingAction?
    ) : PushSubscriptionState() {
        // The auth token is masked so that logging the state does not leak it
        override fun toString(): String =
            "Subscribed(subscriptionId=" + subscriptionId + ", passportUid=" + passportUid +
                ", authToken=" + (if (authToken == null) null else "***") + ", metricaUuid=" + metricaUuid +
                ", metricaDeviceId=" + metricaDeviceId + ", pushToken=" + pushToken +
                ", pendingAction=" + pendingAction + ")"
    }

    data class Unsubscribed(
        override val pendingAction: PendingAction.Subscribe? = null
    ) : PushSubscriptionState() {
        fun withPendingAction(pendingAction: PendingAction.Subscribe?): Unsubscribed = copy(pendingAction = pendingAction)
    }
}
