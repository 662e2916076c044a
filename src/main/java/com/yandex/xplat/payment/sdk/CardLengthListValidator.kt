/*
 * Accepts a card field when its value's length appears in an allowed list, which the factory takes
 * from CardFormatRules for a payment system; null means valid.
 */
package com.yandex.xplat.payment.sdk

open class CardLengthListValidator constructor(private val lengths: List<Int>) : BaseValidator() {

    /**
     * The cast throws ClassCastException for a field that is not a CardBinField.
     */
    override fun validate(field: PaymentDataFactory): ValueHolder? {
        return validateLength(field as CardBinField)
    }

    fun validateLength(field: CardBinField): ValueHolder? {
        // Example: with lengths [16, 19], a 17-character value returns ValueHolder.value.
        return if (lengths.contains(field.value.length)) null else ValueHolder.value
    }

    companion object Factory {

        fun create(paymentSystem: CardPaymentSystem): CardLengthListValidator {
            val formatRules = CardFormatRules.forSystem(paymentSystem)
            return CardLengthListValidator(formatRules.validLengths)
        }
    }

}
