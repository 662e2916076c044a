/*
 * Builds a supply-payment-data request body that adds a fixed new_sbp_token payment method and an
 * empty cvn to the parent's fields.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJSONItem

open class NewSbpTokenRequest2(
    token: String?,
    purchaseToken: String,
    email: String
) : SupplyPaymentDataRequest(token, purchaseToken, email) {

    override fun buildRequestBody(): MapJSONItem =
        super.buildRequestBody()
            .putString("payment_method", "new_sbp_token")
            .putString("cvn", "")

}
