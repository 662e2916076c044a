/*
 * Holds the result of a status check read from one JSON object: status, attempts left, currency
 * and id, plus an optional format, amount, status code and resend deadline.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.decodeJSONItem

/**
 * Only status, attemptsLeft and denyResendUntil can be read from outside; the other fields are
 * private.
 */
class SubscribeType(
    val status: String,
    val attemptsLeft: Int,
    private val currency: String,
    private val format: String?,
    private val id: String,
    private val amount: String?,
    private val statusCode: String?,
    val denyResendUntil: String?
) {
    companion object {
        fun parse(item: JSONItem): ExpressionWrapper<SubscribeType> {
            return decodeJSONItem(item, PaymentStatusParser::apply)
        }

        private object PaymentStatusParser {
            fun apply(json: JSONItem): SubscribeType {
                // status, currency and id use getString and attempts_left uses getInt, while the
                // four keys read with tryGetString may be absent and then end up null.
                val jsonMap = json.requireMap()
                val status = jsonMap.getString("status")
                val attemptsLeft = jsonMap.getInt("attempts_left")
                val currency = jsonMap.getString("currency")
                val format = jsonMap.tryGetString("format")
                val id = jsonMap.getString("id")
                val amount = jsonMap.tryGetString("amount")
                val statusCode = jsonMap.tryGetString("status_code")
                // deny_resend_until is kept as a raw string, and no time parsing happens here.
                val denyResendUntil = jsonMap.tryGetString("deny_resend_until")
                return SubscribeType(
                    status,
                    attemptsLeft,
                    currency,
                    format,
                    id,
                    amount,
                    statusCode,
                    denyResendUntil
                )
            }
        }
    }
}
