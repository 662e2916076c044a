package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.WrappedRuntimeException

/**
 * Payment flow error
 *
 * @property kind Kind of the error - must be defined by error occurred context
 * @property trigger Specifies a trigger source that caused current error.
 * @property status Possible value of payment status response: fail, timeout, etc... This parameter may be undefined.
 * @property message Short error description
 */
open class PaymentError internal constructor(val kind: ExternalErrorKind,
                                             val trigger: ExternalErrorTrigger,
                                             val statusCode: Int?,
                                             val status: String?,
                                             val message: String) {
    companion object {
        /**
         * Errors that already carry a kind and trigger keep them; any other wrapped exception
         * becomes an unknown internal_sdk error with no status or status code.
         */
        fun fromException(error: WrappedRuntimeException): PaymentError {
            if (error is ExternalErrorBase) {
                return error.toCommonError()
            } else {
                return PaymentError(ExternalErrorKind.unknown, ExternalErrorTrigger.internal_sdk,
                                    statusCode = null,
                                    status = null,
                                    message = error.message)
            }
        }
    }
}
