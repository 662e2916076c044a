/*
 * Validates a JsonItem by its tag: returns null when the tag passes isValidContact, otherwise
 * ValueHolder.invalid() to mark the field as failing.
 */
package com.yandex.payment.sdk.core.utils

import com.yandex.xplat.payment.sdk.BaseValidator
import com.yandex.xplat.payment.sdk.JsonItem
import com.yandex.xplat.payment.sdk.ValueHolder

internal class ContactFieldRule : BaseValidator<JsonItem>() {

    override fun validateField(field: JsonItem): ValueHolder? {

        if (field.tag.isValidContact()) {
            return null
        }
        return ValueHolder.invalid()
    }
}
