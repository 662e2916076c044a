/*
 * Returns ValueHolder.value for a token field whose non-empty value does not parse as an integer;
 * empty or numeric values return null.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.stringToInt

internal open class FieldValidator : BaseValidator() {
    override fun validate(data: PaymentDataFactory): ValueHolder? {
        val field = data as TokenValue
        when {
            field.value.isEmpty() -> return null

            stringToInt(field.value) == null -> return ValueHolder.value

            else -> return null
        }
    }
}
