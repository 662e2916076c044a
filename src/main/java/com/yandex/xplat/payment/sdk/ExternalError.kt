/*
 * Factory functions that build ExternalError values, each pairing an ExternalErrorKind, a trigger
 * naming where the failure arose (internal SDK, mobile backend or diehard), an optional code and a
 * message. Most factories take a backend response, copy its status into the code and usually put a
 * formatted description of it into the message, using one of three private formatters. Polling
 * responses are rendered as MobileBackendResponse, payment status results as DiehardResponse, with
 * or without the status code. duplicateSbpToken is the one factory that returns a plain
 * ExternalErrorBase.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.WrappedRuntimeException

/**
 * The third base-class argument is fixed to null; the rest pass through in the order kind,
 * trigger, code, message.
 */
class ExternalError(kind: ExternalErrorKind, trigger: ExternalErrorTrigger, code: String?, message: String) : ExternalErrorBase(kind, trigger, null, code, message) {
    companion object Companion {
        /**
         * Missing code or description are printed as the literal text null; for example status
         * failed, no code and desc X give <MobileBackendResponse: status - failed, code - null,
         * desc - X>.
         */
        private fun formatMobileBackendResponse(response: PollingResponse): String {
            return "<MobileBackendResponse: status - " + response.status + ", code - " + (response.statusCode ?: "null") + ", desc - " + (response.statusDesc ?: "null") + ">"
        }

        /**
         * Same layout as the mobile backend formatter but tagged DiehardResponse; it takes any
         * PaymentStatusResult, which is how ChallengePaymentResponse values reach it.
         */
        private fun formatDiehardResponse(response: PaymentStatusResult): String {
            return "<DiehardResponse: status - " + response.status + ", code - " + (response.statusCode ?: "null") + ", desc - " + (response.statusDesc ?: "null") + ">"
        }

        fun notInitializedError(): ExternalError {
            return ExternalError(
                kind = ExternalErrorKind.internal_error,
                trigger = ExternalErrorTrigger.internal_sdk,
                code = null,
                message = "Unable to perform payment: payment is not initialized."
            )
        }

        /**
         * Like notInitializedError it carries a null code and the internal_sdk trigger, but uses
         * the dedicated no_email kind.
         */
        fun noEmailError(): ExternalError {
            return ExternalError(
                kind = ExternalErrorKind.no_email,
                trigger = ExternalErrorTrigger.internal_sdk,
                code = null,
                message = "Unable to perform payment: email was not provided."
            )
        }

        /**
         * The backend status becomes the code and messageCode becomes the message, falling back to
         * an empty string when messageCode is null.
         */
        fun warningError(response: StatusResponse): ExternalError {
            return ExternalError(
                kind = ExternalErrorKind.warning,
                trigger = ExternalErrorTrigger.mobile_backend,
                code = response.status,
                message = response.messageCode ?: ""
            )
        }

        /**
         * The unconvertible status string itself is kept as the code and repeated in the message.
         */
        fun unknownStatusError(status: String): ExternalError {
            return ExternalError(
                kind = ExternalErrorKind.internal_error,
                trigger = ExternalErrorTrigger.internal_sdk,
                code = status,
                message = "Unable to convert status " + status + " to PollingResult"
            )
        }

        fun undefinedCheckStatus(response: PollingResponse): ExternalError {
            return ExternalError(
                kind = ExternalErrorKind.internal_error,
                trigger = ExternalErrorTrigger.mobile_backend,
                code = response.status,
                message = "Undefined check payment status: " + formatMobileBackendResponse(response)
            )
        }

        /**
         * Unlike the other undefined-status factories, the kind is not fixed but computed by
         * mapErrorKind from the response.
         */
        fun undefinedCheckStatusDiehard(response: ChallengePaymentResponse): ExternalError {
            return ExternalError(
                kind = mapErrorKind(response),
                trigger = ExternalErrorTrigger.diehard,
                code = response.status,
                message = "Undefined check payment status: " + formatDiehardResponse(response)
            )
        }

        /**
         * Uses the undefined_challenge kind, so callers can match this case by kind rather than by
         * message text.
         */
        fun undefinedChallengeMethod(response: PollingResponse): ExternalError {
            return ExternalError(
                kind = ExternalErrorKind.undefined_challenge,
                trigger = ExternalErrorTrigger.mobile_backend,
                code = response.status,
                message = "Undefined challenge method: " + formatMobileBackendResponse(response)
            )
        }

        /**
         * Overload for polling responses with kind internal_error; the other challengeFailed takes
         * a PaymentDetailsResponse plus the causing error and yields fail_3ds.
         */
        fun challengeFailed(response: PollingResponse): ExternalError {
            return ExternalError(
                kind = ExternalErrorKind.internal_error,
                trigger = ExternalErrorTrigger.mobile_backend,
                code = response.status,
                message = "Challenge failed, response : " + formatMobileBackendResponse(response)
            )
        }

        /**
         * Both invalid URL factories for challenge responses use fail_3ds and differ only in
         * trigger and formatter; the offending value and property name are quoted in the message.
         */
        fun invalidUrlMobileBackend(value: String, property: String, response: PollingResponse): ExternalError {
            return ExternalError(
                kind = ExternalErrorKind.fail_3ds,
                trigger = ExternalErrorTrigger.mobile_backend,
                code = response.status,
                message = "Invalid url \"" + value + "\" for property \"" + property + "\" in response: " + formatMobileBackendResponse(response)
            )
        }

        fun invalidUrlDiehard(value: String, property: String, response: ChallengePaymentResponse): ExternalError {
            return ExternalError(
                kind = ExternalErrorKind.fail_3ds,
                trigger = ExternalErrorTrigger.diehard,
                code = response.status,
                message = "Invalid url \"" + value + "\" for property \"" + property + "\" in response: " + formatDiehardResponse(response)
            )
        }

        /**
         * The message is fixed and includes no formatted response; only the status survives, as
         * the code.
         */
        fun paymentFailedNewAttempt(response: PollingResponse): ExternalError {
            return ExternalError(
                kind = ExternalErrorKind.payment_failed_but_new_attempt_allowed,
                trigger = ExternalErrorTrigger.mobile_backend,
                code = response.status,
                message = "Payment failed but new attempt allowed"
            )
        }

        /**
         * The error is described by its message when it is a WrappedRuntimeException and by
         * toString otherwise, and appended after the formatted response.
         */
        fun challengeHandleFailed(response: PollingResponse, error: Any): ExternalError {
            return ExternalError(
                kind = ExternalErrorKind.internal_error,
                trigger = ExternalErrorTrigger.internal_sdk,
                code = response.status,
                message = "Failed to handle challenge for response: " + formatMobileBackendResponse(response) + ", error: \"" + (if (error is WrappedRuntimeException) error.message else error.toString())
            )
        }

        /**
         * Same shape as challengeHandleFailed but for diehard 3ds responses, with kind fail_3ds.
         */
        fun threeDsHandleFailed(response: ChallengePaymentResponse, error: Any): ExternalError {
            return ExternalError(
                kind = ExternalErrorKind.fail_3ds,
                trigger = ExternalErrorTrigger.internal_sdk,
                code = response.status,
                message = "Failed to handle 3ds challenge for response: " + formatDiehardResponse(response) + ", error: \"" + (if (error is WrappedRuntimeException) error.message else error.toString())
            )
        }

        fun challengeFailed(response: PaymentDetailsResponse, error: Any): ExternalError {
            // as? yields null for any other type, so the when falls through to toString; only a
            // WrappedRuntimeException contributes its message.
            val errorMessage = when (val runtimeException = error as? WrappedRuntimeException) {
                is WrappedRuntimeException -> runtimeException.message
                else -> error.toString()
            }
            // Arguments are positional here: kind, trigger, code, message; describeResponse leaves
            // the status code out of the text.
            return ExternalError(
                ExternalErrorKind.fail_3ds,
                ExternalErrorTrigger.internal_sdk,
                response.status,
                "Failed to handle 3ds challenge for response: " +
                        "${describeResponse(response)}, error: \"$errorMessage\""
            )
        }

        /**
         * redirect3dsUrl is interpolated by a string template, so if it is null the message shows
         * the text null inside the quotes.
         */
        fun invalidRedirectUrl(response: PaymentDetailsResponse): ExternalError {
            return ExternalError(
                ExternalErrorKind.fail_3ds,
                ExternalErrorTrigger.diehard,
                response.status,
                "Invalid redirectUrl" +
                        " \"${response.redirect3dsUrl}\" in response: ${describeResponse(response)}"
            )
        }

        /**
         * Reported with kind authorization and no code, raised by the SDK rather than by a
         * backend.
         */
        fun emptyOAuthToken(): ExternalError {
            return ExternalError(
                ExternalErrorKind.authorization,
                ExternalErrorTrigger.internal_sdk,
                null,
                "Unable to bind a new card: OAuth token is empty."
            )
        }

        /**
         * Variant of the invalid URL factories for PaymentDetailsResponse, using the shorter
         * describeResponse formatting.
         */
        fun invalidUrl(value: String, property: String, response: PaymentDetailsResponse): ExternalError {
            return ExternalError(
                ExternalErrorKind.fail_3ds,
                ExternalErrorTrigger.diehard,
                response.status,
                "Invalid url \"${value}\" for property \"${property}\" in response: ${describeResponse(response)}"
            )
        }

        /**
         * Returns a plain ExternalErrorBase with both the third argument and the code null; a null
         * token prints as null in the message.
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

        /**
         * The kind comes from ErrorKindMapper.kindOf rather than being fixed, while the trigger is
         * always diehard.
         */
        fun undefinedBindingStatus(response: PaymentDetailsResponse): ExternalError {
            return ExternalError(
                ErrorKindMapper.kindOf(response),
                ExternalErrorTrigger.diehard,
                response.status,
                "Undefined binding payment status: ${describeResponse(response)}"
            )
        }

        /**
         * Mirrors warningError for a BindingVerification: status as code, messageCode or an empty
         * string as message.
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
         * Shorter than formatDiehardResponse: it prints only status and description, writing null
         * for a missing description.
         */
        private fun describeResponse(result: PaymentStatusResult): String {
            return "<DiehardResponse: status - ${result.status}, desc - ${result.statusDesc ?: "null"}>"
        }
    }
}
