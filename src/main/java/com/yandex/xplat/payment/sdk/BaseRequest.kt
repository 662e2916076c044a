package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.BaseNetworkRequest
import com.yandex.xplat.common.Encoding2
import com.yandex.xplat.common.JsonEncoding
import com.yandex.xplat.common.MapJSONItem
import com.yandex.xplat.common.NetworkMethod

/**
 * A payment backend call: a POST to the request's path with the body it builds, sent as JSON.
 */
abstract class BaseRequest : BaseNetworkRequest() {
    override fun method(): NetworkMethod = NetworkMethod.post

    override fun encoding(): Encoding2 = JsonEncoding()

    override fun params(): MapJSONItem = buildRequestBody()

    open fun buildRequestBody(): MapJSONItem = MapJSONItem()
}
