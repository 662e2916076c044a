/*
 * Decodes a JSON map into a payment method name and an optional payload map, with
 * JSONFormatter.decodeJSONItem wrapping the result in an ExpressionWrapper.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.MapJSONItem

internal open class PaymentMethodWithPayload(val paymentMethod: String, val payload: MapJSONItem?) {

    companion object {
        fun parse(item: JSONItem): ExpressionWrapper<PaymentMethodWithPayload> {
            return JSONFormatter.decodeJSONItem(item) { json ->
                val mapJSON = json.requireMap()
                val paymentMethod = mapJSON.getString("payment_method")
                // A missing payload key gives null here, so the payload field is null. A present
                // value is converted with asMap.
                val payload = mapJSON.get("payload")

                PaymentMethodWithPayload(paymentMethod, payload?.asMap())
            }
        }
    }
}
