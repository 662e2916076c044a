/*
 * Adds the Google Pay token and payment method to the parent's supply-payment-data request body,
 * both as optional values through putOptionalString.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJSONItem

open class GooglePayRequest(token: String?, purchaseToken: String, email: String,
                            private val googlePayToken: String?, private val paymentMethod: String?) :
    SupplyPaymentDataRequest(token, purchaseToken, email) {
    override fun buildRequestBody(): MapJSONItem {
        val builder = super.buildRequestBody()
            .putOptionalString("google_pay_token", googlePayToken)
            .putOptionalString("payment_method", paymentMethod)
        return builder
    }
}
