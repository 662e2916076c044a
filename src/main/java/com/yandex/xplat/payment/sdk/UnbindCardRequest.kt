package com.yandex.xplat.payment.sdk

open class UnbindCardRequest(
    private val token: kotlin.String?,
    private val cardID: kotlin.String
) : com.yandex.xplat.payment.sdk.BaseRequest() {
    
    override fun methodName(): kotlin.String {
        return "unbind_card"
    }
    
    override fun buildRequest(): com.yandex.xplat.common.MapJSONItem {
        // A null token goes through putNullableString rather than being dropped from the request.
        return super.buildRequest().putNullableString("token", token).putString("card", cardID)
    }
}
