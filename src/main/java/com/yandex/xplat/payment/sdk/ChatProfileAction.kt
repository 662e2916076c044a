/*
 * Runs the added validators in insertion order and returns the first non-null result, or null when
 * all of them pass or none were added.
 */
package com.yandex.xplat.payment.sdk

internal class ChatProfileAction : BaseValidator() {
    private val validators: MutableList<BaseValidator> = mutableListOf()

    override fun validate(field: PaymentDataFactory): ValueHolder? {
        validators.forEach { validator ->
            val result = validator.validate(field)
            if (result !== null) {
                return result
            }
        }
        return null
    }

    fun addValidator(validator: BaseValidator): ChatProfileAction {
        validators.add(validator)
        return this
    }
}
