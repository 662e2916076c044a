/*
 * Supplies a payment-flow callback that ignores its argument, for callers that must pass one.
 */
package com.yandex.payment.sdk.ui.common

import app.payment.sdk.PaymentFlow

internal object NoOpCallbackLambda : (PaymentFlow) -> Unit {
    override fun invoke(paymentFlow: PaymentFlow) {
        // No-Op
    }
}
