/*
 * An SDK-internal error of kind card_validation_invalid_argument carrying only a message.
 */
package com.yandex.xplat.payment.sdk

open class CardValidationError(message: String)
    : ExternalErrorBase(ExternalErrorKind.card_validation_invalid_argument, ExternalErrorTrigger.internal_sdk, null, null, message)
