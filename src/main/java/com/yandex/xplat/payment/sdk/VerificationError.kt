/*
 * Builds verification-stage errors from a VerificationResult, each carrying the response status
 * and a readable message. Unknown status and failed verification map the authorize rc to an error
 * kind through ErrorKindMapper2 with a mobile_backend trigger. A bad 3DS redirect URL is always
 * fail_3ds from the backend, and a 3DS handling failure is fail_3ds with an internal_sdk trigger.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.WrappedRuntimeException

/**
 * The base statusCode is always null for these errors; the response's status code shows up only in
 * message text built by describeResponse.
 */
internal open class VerificationError(kind: ExternalErrorKind, trigger: ExternalErrorTrigger,
                                      status: String?,
                                      message: String) : ExternalErrorBase(kind, trigger,
                                                                           statusCode = null,
                                                                           status = status,
                                                                           message = message) {
    companion object {
        /**
         * Renders status, status code and authorize rc into one bracketed string for messages;
         * null values print as the text null through the string template.
         */
        private fun describeResponse(response: VerificationResult): String {
            val status = response.status
            val statusCode = response.statusCode
            val rc = response.authorizeRc
            return "<VerificationResponse: status - $status, status code - $statusCode, rc - $rc>"
        }

        /**
         * Unknown/undefined binding status (actualy, some error)
         */
        fun undefinedBindingStatus(response: VerificationResult): VerificationError {
            val mapped = ErrorKindMapper2.errorKindFromRc(response.authorizeRc)
            return VerificationError(mapped, ExternalErrorTrigger.mobile_backend, response.status,
                                     message = "Undefined binding verification status: " + describeResponse(response))
        }

        /**
         * Card verification failed; the error kind is derived from the response rc
         * @param {VerificationResponse} response
         */
        fun cardVerificationFailed(response: VerificationResult): VerificationError {
            val mapped = ErrorKindMapper2.errorKindFromRc(response.authorizeRc)
            return VerificationError(
                mapped,
                ExternalErrorTrigger.mobile_backend,
                response.status,
                message = "Card verification failed with rc: ${response.authorizeRc}"
            )
        }

        /**
         * The offending threeDsUrl is quoted in the message, followed by the full response
         * description.
         */
        fun invalidRedirectUrl(response: VerificationResult): VerificationError {
            return VerificationError(
                ExternalErrorKind.fail_3ds,
                ExternalErrorTrigger.mobile_backend,
                response.status,
                message = "Invalid redirectUrl \"${response.threeDsUrl}\" in response: ${describeResponse(response)}"
            )
        }

        /**
         * An error, happened during processing 3ds challenge
         * @param {VerificationResponse} response
         * @param {Object} error thrown error in 3ds stage
         */
        fun fromThreeDsFailure(response: VerificationResult, error: Any): VerificationError {
            // A wrapped exception contributes only its message; any other value falls back to its
            // toString through the template, so a plain string error appears unchanged.
            val details = if (error is WrappedRuntimeException) {
                error.message
            } else {
                "$error"
            }
            return VerificationError(
                ExternalErrorKind.fail_3ds,
                ExternalErrorTrigger.internal_sdk,
                response.status,
                message = "Failed to handle 3ds challenge for response: ${describeResponse(response)}, error: \"$details\""
            )
        }
    }
}
