/*
 * Decodes a payment status result that also names a payment method: status, code and description
 * come from PaymentStatusResult.parse on the same item, and payment_method is required.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

open class PaymentMethodResponse(
    status: String,
    statusCode: String?,
    statusDesc: String?,
    val paymentMethodId: String
) : PaymentStatusResult(status, statusCode, statusDesc) {
    companion object Parser {
        fun parse(item: JSONItem) = JSONFormatter.decodeJSONItem(item) {
            // getValue unwraps the base parse result, so the base fields are decoded before the
            // map is read.
            val paymentResponse = PaymentStatusResult.parse(it).getValue()
            val map = it.requireMap()
            PaymentMethodResponse(
                paymentResponse.status,
                paymentResponse.statusCode,
                paymentResponse.statusDesc,
                map.requireString("payment_method")
            )
        }
    }
}
