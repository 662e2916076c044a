/*
 * Builds the supply-payment body for an SBP QR payment: the method is fixed to sbp_qr, and cvn is
 * always sent as an empty string rather than left out.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJSONItem

internal open class SbpQrPaymentRequest(token: String?,
                                        purchaseToken: String,
                                        email: String
) : SupplyPaymentDataRequest(token, purchaseToken, email) {
    override fun buildRequestBody(): MapJSONItem {
        return super.buildRequestBody()
            .putString("payment_method", "sbp_qr")
            .putString("cvn", "")
    }
}
