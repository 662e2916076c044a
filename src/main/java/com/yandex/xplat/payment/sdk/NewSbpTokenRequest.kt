/*
 * Builds a payment request for the given purchase token whose JSON body only names the
 * new_sbp_token method.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJSONItem

internal open class NewSbpTokenRequest(purchaseToken: String) : PaymentRequest(purchaseToken) {
    override fun buildRequestBody(): MapJSONItem {
        return MapJSONItem().putString("method", "new_sbp_token")
    }
}
