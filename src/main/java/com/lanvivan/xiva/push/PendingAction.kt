/*
 * Describes a queued change: a subscribe carrying its identifiers and push token, or an
 * unsubscribe.
 */
package com.lanvivan.xiva.push

import app.push3.PushToken

sealed class PendingAction {
    data class Subscribe(
        val passportUid: Long,
        val metricaUuid: String,
        val metricaDeviceId: String,
        val pushToken: PushToken,
    ) : PendingAction()

    object Unsubscribe : PendingAction()
}
