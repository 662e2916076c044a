/*
 * Builds the body for binding a card at the bind_card path by extending the body inherited from
 * BaseRequest with the two nullable tokens, the card details and the region id.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJSONItem

open class BindCardRequest(
    private val token: String?,
    private val serviceToken: String?,
    private val cardNumber: String,
    private val expirationMonth: String,
    private val expirationYear: String,
    private val cvn: String,
    private val regionId: Int
) : BaseRequest() {
    override fun targetPath(): String {
        return "bind_card"
    }

    /**
     * The two nullable tokens go through putStringIfPresent, while the card number, expiry, cvn
     * and region are always written with putString or putInt.
     */
    override fun buildRequestBody(): MapJSONItem {
        return super.buildRequestBody()
            .putStringIfPresent("token", token)
            .putStringIfPresent("service_token", serviceToken)
            .putString("card_number", cardNumber)
            .putString("expiration_month", expirationMonth)
            .putString("expiration_year", expirationYear)
            .putString("cvn", cvn)
            .putInt("region_id", regionId)
    }
}
