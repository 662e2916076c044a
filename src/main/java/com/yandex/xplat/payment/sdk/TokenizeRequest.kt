/*
 * Describes the POST to "v2/tokenize". It adds a request id header and sends a body that holds the
 * payment method name, the serialized card data and a caller-provided context map.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJSONItem

open class TokenizeRequest(private val requestId: String,
                      private val paymentMethod: String,
                      private val data: CardData,
                      private val context: MapJSONItem) : BaseRequest() {
    override fun targetPath(): String {
        return "v2/tokenize"
    }

    override fun headers(): MapJSONItem {
        // Starts from the base request headers and adds X-Request-ID from requestId.
        return super.headers()
                .putString("X-Request-ID", requestId)
    }

    /**
     * The card fields come from CardData.toJson, so a two-digit expiration year is already
     * expanded there.
     */
    override fun buildRequestBody(): MapJSONItem {
        return MapJSONItem()
                .putString("method", paymentMethod)
                .put("data", data.toJson())
                .put("context", context)
    }
}
