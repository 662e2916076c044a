/*
 * Describes a JSON POST to v1/bind_sbp_token that carries the redirect URL, with
 * BaseNetworkRequest doing the sending.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.BaseNetworkRequest
import com.yandex.xplat.common.Encoding2
import com.yandex.xplat.common.JsonEncoding
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.NetworkMethod

class ChatCreateController(private val redirectUrl: String) : BaseNetworkRequest() {
    override fun targetPath(): String = "v1/bind_sbp_token"

    /**
     * The mode is always the fixed string "async", so redirect_url is the only value that changes
     * per request.
     */
    override fun params(): MapJSONItem {
        return MapJSONItem()
            .putString("redirect_url", redirectUrl)
            .putString("mode", "async")
    }

    override fun encoding(): Encoding2 = JsonEncoding()

    override fun method(): NetworkMethod = NetworkMethod.post
}
