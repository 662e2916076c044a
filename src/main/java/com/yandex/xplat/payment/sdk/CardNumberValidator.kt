/*
 * Rejects a card field whose value fails the inherited isValid check by returning
 * ValueHolder.value, and a passing value yields null.
 */
package com.yandex.xplat.payment.sdk

open class CardNumberValidator : BaseValidator() {

    override fun validate(field: PaymentDataFactory): ValueHolder? {
        return validateNumber(field as CardBinField)
    }

    fun validateNumber(field: CardBinField): ValueHolder? {
        return if (isValid(field.value)) {
            null
        } else {
            ValueHolder.value
        }
    }

}
