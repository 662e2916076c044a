/*
 * Decodes a binding status reply by reusing PaymentStatusResult.parse for the status, status code
 * and description, then copies those three values into a BindingStatusResponse, so both types read
 * the same JSON fields.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.ExpressionWrapper

internal open class BindingStatusResponse(status: String, statusCode: String?, statusDesc: String?) : PaymentStatusResult(status, statusCode, statusDesc) {
    companion object {
        fun fromJson(item: JSONItem): ExpressionWrapper<BindingStatusResponse> {
            return JSONFormatter.decodeJSONItem(item) { json ->
                val superBinding = PaymentStatusResult.parse(json).getValue()
                BindingStatusResponse(superBinding.status, superBinding.statusCode, superBinding.statusDesc)
            }
        }
    }
}
