/*
 * Factory whose companion functions wrap the given strings in value objects without checking them.
 * ofExpiry passes month and year in that order.
 */
package com.yandex.xplat.payment.sdk

/**
 * @suppress
 */
abstract class PaymentDataFactory {
    companion object {
        fun ofPrimary(value: String): TokenValue {
            return TokenValue(value)
        }

        fun ofSecondary(value: String): TagValue {
            return TagValue(value)
        }

        fun ofExpiry(month: String, year: String): ExpiryField {
            return ExpiryField(month, year)
        }

        fun ofHolder(value: String): CardBinField {
            return CardBinField(value)
        }

        fun ofToken(value: String): JsonItem {
            return JsonItem(value)
        }
    }
}
