package com.yandex.xplat.payment.sdk

/**
 * @suppress
 */
abstract class PaymentDataFactory {
    companion object {
        /**
         * Thin wrappers that only build the matching PaymentCardData values; no validation is
         * done.
         */
        fun ofPrimary(value: String): PaymentCardData.TokenValue {
            return PaymentCardData.TokenValue(value)
        }

        fun ofSecondary(value: String): PaymentCardData.TagValue {
            return PaymentCardData.TagValue(value)
        }

        fun ofExpiry(month: String, year: String): PaymentCardData.ExpiryField {
            return PaymentCardData.ExpiryField(month, year)
        }

        fun ofHolder(value: String): PaymentCardData.CardBinField {
            return PaymentCardData.CardBinField(value)
        }

        fun ofToken(value: String): JsonItem {
            return JsonItem(value)
        }
    }
}
