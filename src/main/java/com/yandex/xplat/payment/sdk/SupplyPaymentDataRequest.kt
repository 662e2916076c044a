/*
 * Builds the body for the path supply_payment_data by adding token, purchase_token and email to
 * the fields the base request puts in.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJSONItem

abstract class SupplyPaymentDataRequest(
    private val token: String?,
    private val purchaseToken: String,
    private val email: String
) : BaseRequest() {
    override fun targetPath() = "supply_payment_data"

    override fun buildRequestBody(): MapJSONItem
    {
        // Only token, which can be null, goes through putStringIfPresent.
        return super.buildRequestBody()
            .putStringIfPresent("token", this.token)
            .putString("purchase_token", this.purchaseToken)
            .putString("email", this.email)
    }
}
