/*
 * Holds a payment status result that also carries a payment method id and a trust payment id, both
 * read from one JSON object.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.decodeJSONItem

class ReaderViewModel(
    status: String,
    statusCode: String?,
    statusDesc: String?,
    val paymentMethodId: String,
    val trustPaymentId: String
) : PaymentStatusResult(status, statusCode, statusDesc) {
    companion object {
        fun parse(item: JSONItem): ExpressionWrapper<ReaderViewModel> {
            // Delegates to the private parser object and lets decodeJSONItem wrap the outcome in
            // an ExpressionWrapper.
            return decodeJSONItem(item, PaymentMethodStatusParser::apply)
        }

        private object PaymentMethodStatusParser {
            fun apply(json: JSONItem): ReaderViewModel {
                val paymentStatus = PaymentStatusResult.parse(json).getValue()
                val jsonMap = json.requireMap()
                // Both ids are read with getString under the keys payment_method and
                // trust_payment_id, not with the optional tryGetString.
                val paymentMethodId = jsonMap.getString("payment_method")
                val trustPaymentId = jsonMap.getString("trust_payment_id")
                return ReaderViewModel(
                    paymentStatus.status,
                    paymentStatus.statusCode,
                    paymentStatus.statusDesc,
                    paymentMethodId,
                    trustPaymentId
                )
            }
        }
    }
}
