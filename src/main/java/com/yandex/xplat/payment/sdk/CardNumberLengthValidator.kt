/*
 * Requires a token value to have exactly one length, which the factory takes from the groupSize of
 * the payment system's CardFormatRules, optionally in debug mode.
 */
package com.yandex.xplat.payment.sdk

open class CardNumberLengthValidator constructor(private val length: Int) : BaseValidator() {

    override fun validate(field: PaymentDataFactory): ValueHolder? {
        return validateLength(field as TokenValue)
    }

    fun validateLength(field: TokenValue): ValueHolder? {
        // Example: with length 3, "123" returns null and "12" returns ValueHolder.value, which
        // signals invalid.
        return if (field.value.length == length) null else ValueHolder.value
    }

    companion object Factory {

        fun create(paymentSystem: CardPaymentSystem, debug: Boolean = false): CardNumberLengthValidator {
            val formatRules = CardFormatRules.forSystem(paymentSystem, debug)
            return CardNumberLengthValidator(formatRules.groupSize)
        }
    }

}
