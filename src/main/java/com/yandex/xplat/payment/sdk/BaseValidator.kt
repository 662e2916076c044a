package com.yandex.xplat.payment.sdk

/**
 * Checks one piece of payment data: null when it passes, otherwise the error holder.
 */
abstract class BaseValidator {
    abstract fun validate(field: PaymentDataFactory): ValueHolder?
}
