/*
 * Singleton callback over payment flow values whose invocation has no effect.
 */
package com.yandex.payment.evsanix.select

import app.payment.sdk.PaymentFlow

internal object IgnoreEventLambda : (PaymentFlow) -> Unit {

    override fun invoke(it: PaymentFlow) {
    }
}
