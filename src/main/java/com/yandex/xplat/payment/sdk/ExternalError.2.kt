/*
 * Builds ExternalError values for failures in 3DS challenges, card binding and SBP token binding,
 * each fixing an error kind, the side that triggered it and a message. Most factories take a
 * PaymentDetailsResponse, pass its status as the details and put a short status summary from
 * describeResponse into the message. Each ExternalError passes null as the third argument of
 * ExternalErrorBase.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.WrappedRuntimeException

class ExternalError(
    kind: ExternalErrorKind,
    trigger: ExternalErrorTrigger,
    details: String?,
    message: String
) : ExternalErrorBase(kind, trigger, null, details, message) {

    companion object {

        fun challengeFailed(response: PaymentDetailsResponse, error: Any): ExternalError {
            // The safe cast makes the when pick the message of a WrappedRuntimeException; any
            // other error value is turned into text with toString().
            val errorMessage = when (val runtimeException = error as? WrappedRuntimeException) {
                is WrappedRuntimeException -> runtimeException.message
                else -> error.toString()
            }
            return ExternalError(
                ExternalErrorKind.fail_3ds,
                ExternalErrorTrigger.internal_sdk,
                response.status,
                "Failed to handle 3ds challenge for response: " +
                        "${describeResponse(response)}, error: \"$errorMessage\""
            )
        }

        fun invalidRedirectUrl(response: PaymentDetailsResponse): ExternalError {
            return ExternalError(
                ExternalErrorKind.fail_3ds,
                ExternalErrorTrigger.diehard,
                response.status,
                "Invalid redirectUrl" +
                        " \"${response.redirect3dsUrl}\" in response: ${describeResponse(response)}"
            )
        }

        fun emptyOAuthToken(): ExternalError {
            return ExternalError(
                ExternalErrorKind.authorization,
                ExternalErrorTrigger.internal_sdk,
                null,
                "Unable to bind a new card: OAuth token is empty."
            )
        }

        fun invalidUrl(value: String, property: String, response: PaymentDetailsResponse): ExternalError {
            return ExternalError(
                ExternalErrorKind.fail_3ds,
                ExternalErrorTrigger.diehard,
                response.status,
                "Invalid url \"${value}\" for property \"${property}\" in response: ${describeResponse(response)}"
            )
        }

        /**
         * Returns a plain ExternalErrorBase rather than an ExternalError, with no details; a null
         * token is written as "null" in the message.
         */
        fun duplicateSbpToken(token: String?): ExternalErrorBase {
            return ExternalErrorBase(
                ExternalErrorKind.sbp_token_duplicate,
                ExternalErrorTrigger.diehard,
                null,
                null,
                "Successful binding of a duplicate token: ${token}"
            )
        }

        fun undefinedBindingStatus(response: PaymentDetailsResponse): ExternalError {
            // Unlike the other factories, the kind is not fixed here but derived from the response
            // by ErrorKindMapper.
            return ExternalError(
                ErrorKindMapper.kindOf(response),
                ExternalErrorTrigger.diehard,
                response.status,
                "Undefined binding payment status: ${describeResponse(response)}"
            )
        }

        /**
         * The backend message code becomes the whole message, or an empty string when the code is
         * null.
         */
        fun bindingWarning(response: BindingVerification): ExternalError {
            return ExternalError(
                ExternalErrorKind.warning,
                ExternalErrorTrigger.mobile_backend,
                response.status,
                response.messageCode ?: ""
            )
        }

        /**
         * Accepts any PaymentStatusResult; a missing statusDesc is written out, giving text such
         * as <DiehardResponse: status - S, desc - null>.
         */
        private fun describeResponse(result: PaymentStatusResult): String {
            return "<DiehardResponse: status - ${result.status}, desc - ${result.statusDesc ?: "null"}>"
        }
    }
}
