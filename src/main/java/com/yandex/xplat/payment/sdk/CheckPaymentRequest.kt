/*
 * Builds the check_payment request by adding the purchase token under purchase_token to the body
 * BaseRequest produces.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJSONItem

class CheckPaymentRequest(private val purchaseToken: String) : BaseRequest() {

    override fun targetPath(): String {
        return "check_payment"
    }

    override fun buildRequestBody(): MapJSONItem {
        return super.buildRequestBody().putString("purchase_token", this.purchaseToken)
    }
}
