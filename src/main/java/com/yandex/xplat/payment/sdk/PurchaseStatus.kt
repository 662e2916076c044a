/*
 * Holds the status result of a purchase and adds a purchase token to the shared status fields;
 * parse builds it from one JSON object inside decodeJSONItem.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.decodeJSONItem

class PurchaseStatus(
    status: String,
    statusCode: String?,
    statusDesc: String?,
    val purchaseToken: String
) : PaymentStatusResult(status, statusCode, statusDesc) {
    companion object {
        fun parse(item: JSONItem): ExpressionWrapper<PurchaseStatus> {
            return decodeJSONItem(item) { json ->
                val jsonMap = json.requireMap()
                // PaymentStatusResult.parse reads the common status fields from the same item, so
                // both parsers see one object.
                val paymentStatus = PaymentStatusResult.parse(item).getValue()
                val purchaseToken = jsonMap.getString("purchase_token")
                PurchaseStatus(
                    paymentStatus.status,
                    paymentStatus.statusCode,
                    paymentStatus.statusDesc,
                    purchaseToken
                )
            }
        }
    }
}
