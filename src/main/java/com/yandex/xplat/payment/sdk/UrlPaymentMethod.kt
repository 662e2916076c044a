/*
 * Models a payment method that comes with a URL and builds it from a JSON map.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

open class UrlPaymentMethod(method: String, private val url: String) : MethodRequest(method) {

    fun getUrl(): String {
        return url
    }

    companion object {
        fun parse(item: JSONItem): ExpressionWrapper<UrlPaymentMethod> {
            // Both "method" and "url" are read with getString, so both keys are required.
            return JSONFormatter.decodeJSONItem(item) { json -> json.requireMap().let {
                UrlPaymentMethod(
                    it.getString("method"),
                    it.getString("url")
                )
            } }
        }
    }
}
