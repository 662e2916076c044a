/*
 * Parses strings into FamilyInfoFrame, PaymentMethodType and YaBankCardType by comparing them with
 * each constant's toString text.
 */
package com.yandex.xplat.payment.sdk

abstract internal class MviActivity {
    companion object {
        /**
         * The input is lowercased first, so mixed-case text matches constants whose text is
         * lowercase; any input that matches nothing gives null.
         */
        fun parseFamilyInfoFrame(value: String): FamilyInfoFrame? {
            val lowerValue = value.lowercase()
            when (lowerValue) {
                FamilyInfoFrame.day.toString() -> return FamilyInfoFrame.day
                FamilyInfoFrame.month.toString() -> return FamilyInfoFrame.month
                FamilyInfoFrame.week.toString() -> return FamilyInfoFrame.week
            }
            return null
        }

        /**
         * The comparison is case-sensitive and never yields null: null, unknown text or the Card
         * text all give Card, and only the SbpToken text gives SbpToken.
         */
        fun parsePaymentMethodType(value: String?): PaymentMethodType {
            value ?: return PaymentMethodType.Card
            when (value) {
                PaymentMethodType.SbpToken.toString() -> return PaymentMethodType.SbpToken
                PaymentMethodType.Card.toString() -> return PaymentMethodType.Card
            }
            return PaymentMethodType.Card
        }

        /**
         * The comparison is case-sensitive; null, or text that matches none of the three card
         * types, gives null.
         */
        fun parseYaBankCardType(value: String?): YaBankCardType? {
            when (value) {
                YaBankCardType.YANDEX_BANK_PLUS_CARD.toString() -> return YaBankCardType.YANDEX_BANK_PLUS_CARD
                YaBankCardType.YANDEX_BANK_PRO_CARD.toString() -> return YaBankCardType.YANDEX_BANK_PRO_CARD
                YaBankCardType.YANDEX_BANK_CREDIT_LIMIT_CARD.toString() -> return YaBankCardType.YANDEX_BANK_CREDIT_LIMIT_CARD
            }
            return null
        }
    }
}
