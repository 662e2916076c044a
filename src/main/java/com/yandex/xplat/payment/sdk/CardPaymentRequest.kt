/*
 * Extends the shared supply-payment request body with the chosen payment method id and, only when
 * it is given, the card cvn.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJSONItem

internal open class CardPaymentRequest(token: String?,
                                       purchaseToken: String,
                                       email: String,
                                       private val paymentMethod: String,
                                       private val cvn: String?) : SupplyPaymentDataRequest(token, purchaseToken, email) {
    /**
     * A null cvn leaves the key out of the body instead of sending it empty.
     */
    override fun buildRequestBody(): MapJSONItem {
        return super.buildRequestBody()
            .putString("payment_method", paymentMethod)
            .putStringIfPresent("cvn", cvn)
    }
}
