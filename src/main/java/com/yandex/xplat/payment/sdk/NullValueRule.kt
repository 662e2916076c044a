package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.stringToInt

open class NullValueRule : BaseValidator() {
    /**
     * Throws ClassCastException when data is not a CardBinField. Callers must pass only that type.
     */
    override fun validate(data: PaymentDataFactory): ValueHolder? {
        return checkField(data as CardBinField)
    }

    /**
     * Returns ValueHolder.value when the bin fails, and null when it passes.
     */
    open fun checkField(field: CardBinField): ValueHolder? {
        // The field is invalid when its value does not parse as a number
        if (stringToInt(field.value) == null) {
            return ValueHolder.value
        }
        return null
    }
}
