/*
 * Sealed set of results that the card and mobile callbacks hand to completion. Completed and
 * Unsupported are singletons; the data classes override toString with upper-case labels.
 */
package com.yandex.payment.sdk.model

import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.core.data.SbpChallengeInfo

internal sealed class PaymentAction {
    object Completed : PaymentAction()

    data class ShowChallenge(
        val challengeInfo: SbpChallengeInfo
    ) : PaymentAction() {
        override fun toString() = "SHOW_CHALLENGE(challengeInfo=$challengeInfo)"
    }

    data class Show3ds(
        val url: String,
        val trustedURLInfo: List<Any> = emptyList()
    ) : PaymentAction() {
        override fun toString() = "SHOW_3DS(url=$url, trustedURLInfo=$trustedURLInfo)"
    }

    data class Polling(
        val pollingResult: PaymentPollingResult
    ) : PaymentAction() {
        /**
         * The string form starts with NONE, so logs show polling results under that label.
         */
        override fun toString() = "NONE(pollingResult=$pollingResult)"
    }

    object Unsupported : PaymentAction()
}
