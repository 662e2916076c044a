/*
 * Decodes a payment API JSON reply into a typed response, and returns the result wrapped so a
 * caller can test isError before reading the value.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

internal class PaymentApiResponse(
    val status: String,
    val code: Int,
    val reqID: String,
    val message: String?,
    val subcode: Int?,
    private val substatus: String?
) {
    companion object {
        fun parseResponse(item: JSONItem): ExpressionWrapper<PaymentApiResponse> {
            return JSONFormatter.decodeJSONItem(item) { json ->
                val map = json.requireMap()
                // status, code and req_id are read with the strict getters; message, subcode and
                // substatus use the OrNull getters, so they can be null.
                PaymentApiResponse(
                    status = map.getString("status"),
                    code = map.getInt("code"),
                    reqID = map.getString("req_id"),
                    message = map.getStringOrNull("message"),
                    subcode = map.getIntOrNull("subcode"),
                    substatus = map.getStringOrNull("substatus")
                )
            }
        }
    }
}
