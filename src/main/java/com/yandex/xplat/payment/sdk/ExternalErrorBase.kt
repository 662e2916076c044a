/*
 * Base error that keeps kind, trigger, code and details. toCommonError copies these and the
 * message into a PaymentError, and the !! there throws if the message reads null.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.WrappedRuntimeException

open class ExternalErrorBase(
    val kind: ExternalErrorKind,
    val trigger: ExternalErrorTrigger,
    val code: Int?,
    val details: String?,
    message: String
) : WrappedRuntimeException(message)
{
    open fun toCommonError(): PaymentError {
        return PaymentError(this.kind, this.trigger, this.code, this.details, this.message!!)
    }
}
