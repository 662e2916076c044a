/*
 * Builds an unbind_card request whose body extends the base body with the token, which may be
 * null, and the card ID.
 */
package com.yandex.xplat.payment.sdk

open class UnbindCardRequest(
    private val token: kotlin.String?,
    private val cardID: kotlin.String
) : com.yandex.xplat.payment.sdk.BaseRequest() {
    
    override fun targetPath(): kotlin.String {
        return "unbind_card"
    }
    
    override fun buildRequestBody(): com.yandex.xplat.common.MapJSONItem {
        return super.buildRequestBody().putNullableString("token", token).putString("card", cardID)
    }
}
