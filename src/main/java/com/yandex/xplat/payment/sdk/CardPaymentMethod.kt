/*
 * Models a card payment method with its digit count, card system and card suffix. The object is
 * built from a JSON map through the companion's parse method.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.ExpressionWrapper
import com.yandex.xplat.common.JSONFormatter
import com.yandex.xplat.common.JSONItem

open class CardPaymentMethod(method: String, private val digits: Int, private val cardSystem: String, private val cardSuffix: String)
    : MethodRequest(method) {

    fun getCardSuffix(): String {
        return cardSuffix
    }

    fun getCardSystem(): String {
        return cardSystem
    }

    fun getDigits(): Int {
        return digits
    }

    companion object {
        fun parse(item: JSONItem): ExpressionWrapper<CardPaymentMethod>? {
            // Calls requireMap again for each field, all on the same item. digits is read as an
            // Int and the other three fields as strings. The constructed object is wrapped by
            // JSONFormatter.decodeJSONItem.
            return JSONFormatter.decodeJSONItem(item) { json: JSONItem -> CardPaymentMethod(
                json.requireMap().getString("method"),
                json.requireMap().getInt("digits"),
                json.requireMap().getString("card_system"),
                json.requireMap().getString("card_suffix")
            ) }
        }
    }
}
