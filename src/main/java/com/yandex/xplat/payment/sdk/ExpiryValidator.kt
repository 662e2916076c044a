/*
 * Validates a card expiry field, returning ValueHolder.value on the first check that fails and
 * null when both year and month pass.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.stringToInt

open class ExpiryValidator : BaseValidator() {
    /**
     * The cast means any PaymentDataFactory that is not an ExpiryField throws ClassCastException
     * instead of being reported as invalid.
     */
    override fun validate(field: PaymentDataFactory): ValueHolder? =
        validateExpiry(field as ExpiryField)

    open fun validateExpiry(field: ExpiryField): ValueHolder? {
        val year = field.year

        // The year is given as two digits and must not be below 12
        if (year.length != 2) {
            return ValueHolder.value
        }

        val yearInt = stringToInt(year) ?: return ValueHolder.value

        if (yearInt < 12) {
            return ValueHolder.value
        }

        val month = field.month
        // A month that does not parse becomes 0, so it fails the range check below.
        val monthInt = stringToInt(month) ?: 0

        if (monthInt > 12 || monthInt < 1) {
            return ValueHolder.value
        }

        return null
    }
}
