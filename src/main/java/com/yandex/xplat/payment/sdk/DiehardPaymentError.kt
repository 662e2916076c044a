/*
 * Error raised for failed diehard responses: it is built from a parsed HttpResponse and can be
 * turned into a PaymentError.
 */
package com.yandex.xplat.payment.sdk

open class DiehardPaymentError(
    kind: ExternalErrorKind,
    trigger: ExternalErrorTrigger,
    code: Int?,
    details: String?,
    message: String
) : RetryableExternalError(kind, trigger, code, message, details) {
    override fun toCommonError(): PaymentError {
        return PaymentError(kind, trigger, code, details, message)
    }

    companion object {
        /**
         * The kind comes from ErrorKindMapper, the code is the HTTP code and the details are the
         * response status; a missing status_code, status_3ds or description shows as N/A in the
         * message.
         */
        fun createDiehardError(response: HttpResponse, httpCode: Int): DiehardPaymentError {
            val type = ErrorKindMapper.map(response)
            return DiehardPaymentError(
                type,
                ExternalErrorTrigger.diehard,
                httpCode, response.status,
                "Diehard Error: http_code - $httpCode, status - ${response.status}, status_code - ${response.statusCode
                    ?: "N/A"}, status_3ds - ${response.status3ds?: "N/A"}, description - ${response.description ?: "N/A"}"
            )
        }
    }
}
