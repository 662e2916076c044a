/*
 * Ends polling by detaching the delegate of PaymentCallbacksHolder before reporting the outcome to
 * completion, so flow callbacks arriving after the result reach no delegate.
 */
package com.yandex.payment.sdk.model

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.core.utils.PaymentCallback
import payment.flow.PaymentAction

internal class PollingCompletionHandler(
    private val completion: PaymentCallback<PaymentAction, PaymentKitError>,
    private val paymentCallbacksHolder: PaymentCallbacksHolder
) : PaymentCallback<PaymentPollingResult, PaymentKitError> {

    override fun onError(error: PaymentKitError) {
        // With retry left false, this also drops any remembered 3-D Secure redirect.
        paymentCallbacksHolder.attachDelegate(null)
        completion.onError(error)
    }

    override fun onSuccess(value: PaymentPollingResult) {
        paymentCallbacksHolder.attachDelegate(null)
        completion.onSuccess(
            PaymentAction.PollingResult(value)
        )
    }
}
