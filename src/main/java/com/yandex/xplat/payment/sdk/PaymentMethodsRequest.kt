package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.BaseNetworkRequest
import com.yandex.xplat.common.Encoding2
import com.yandex.xplat.common.JsonEncoding
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.NetworkMethod

open class PaymentMethodsRequest(
    private val showSbpTokensFlag: ShowSbpTokensFlag
) : BaseNetworkRequest() {
    override fun method(): NetworkMethod = NetworkMethod.post

    override fun targetPath() = "v1/payment_methods"

    /**
     * The flag is sent as its value (sbpTokensEnabled or sbpTokensDisabled), added to the params
     * inherited from the base request.
     */
    override fun params(): MapJSONItem = super.params().putString("show_sbp_tokens", showSbpTokensFlag.value)

    /**
     * JSON encoding means the params above are sent as a JSON body of this POST.
     */
    override fun encoding(): Encoding2 = JsonEncoding()
}
