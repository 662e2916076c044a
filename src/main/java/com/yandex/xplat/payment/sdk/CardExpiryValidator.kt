/*
 * Checks a card expiry month and two-digit year against today's date, returning ValueHolder.value
 * when the expiry is invalid and null when it passes.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.CurrentDate
import com.yandex.xplat.common.stringToInt

class CardExpiryValidator(
    private val today: CurrentDate = CurrentDate()
) : BaseValidator() {
    override fun validate(field: PaymentDataFactory): ValueHolder? {
        return validateExpiry(field as ExpiryField)
    }

    fun validateExpiry(field: ExpiryField): ValueHolder? {
        // Today's year is cut to its last two digits to compare with the field's year, and today's
        // month() is shifted by one before comparing it with the 1..12 field month.
        val currentYear = today.year() % 100
        val currentMonth = today.month() + 1

        val year = stringToInt(field.year) ?: 0

        // The year must lie between the current two-digit year and 50 years after it; an
        // unparseable year becomes 0 and fails unless the current year is 0.
        if (year < currentYear || year > currentYear + 50) {
            return ValueHolder.value
        }

        val month = stringToInt(field.month) ?: 0

        if (month > 12 || month < 1) {
            return ValueHolder.value
        }

        // если год равен текущему, то проверяем месяц
        if (year == currentYear && month < currentMonth) {
            return ValueHolder.value
        }

        return null
    }
}
