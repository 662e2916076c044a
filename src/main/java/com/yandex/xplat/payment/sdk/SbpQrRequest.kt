/*
 * Builds a payment request body that sets only method to sbp_qr.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJSONItem

open class SbpQrRequest(
    purchaseToken: String
) : PaymentRequest(purchaseToken) {

    override fun buildBody(): MapJSONItem =
        MapJSONItem().putString("method", "sbp_qr")

}
