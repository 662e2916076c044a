/*
 * Validates a TagValue by its tag: null means the tag passed isValidPayer, otherwise
 * ValueHolder.invalid() is returned.
 */
package com.yandex.payment.sdk.core.utils

import com.yandex.xplat.payment.sdk.BaseValidator
import com.yandex.xplat.payment.sdk.TagValue
import com.yandex.xplat.payment.sdk.ValueHolder

internal class PayerFieldRule : BaseValidator<TagValue>() {

    override fun validateField(field: TagValue): ValueHolder? {
        if (field.tag.isValidPayer()) {
            return null
        }
        return ValueHolder.invalid()
    }
}
