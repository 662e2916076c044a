/*
 * An authorization error raised inside the SDK, with no code or details. Its factories build
 * messages from one shared prefix.
 */
package com.yandex.xplat.payment.sdk

class MobileBackendAuthError(
    message: String
) : ExternalErrorBase(
    kind = ExternalErrorKind.authorization,
    trigger = ExternalErrorTrigger.internal_sdk,
    code = null,
    details = null,
    message = message
) {
    companion object {
        private val DEFAULT_MESSAGE = "Mobile backend invalid authorization error"

        /**
         * For example, uidFieldMissingError gives "Mobile backend invalid authorization error:
         * "Uid" field is missing. Please, make sure that both "Oauth" & "Uid" values are
         * provided."
         */
        private fun buildFieldMissingError(field: String): MobileBackendAuthError {
            return MobileBackendAuthError("$DEFAULT_MESSAGE: \"$field\" field is missing. " +
                    "Please, make sure that both \"Oauth\" & \"Uid\" values are provided.")
        }

        fun oauthFieldMissingError(): MobileBackendAuthError {
            return buildFieldMissingError("Oauth")
        }

        fun uidFieldMissingError(): MobileBackendAuthError {
            return buildFieldMissingError("Uid")
        }

        /**
         * The reason is quoted after the prefix, as in: Token drop failure - "timeout".
         */
        fun tokenDropFailure(reason: String): MobileBackendAuthError {
            return MobileBackendAuthError("$DEFAULT_MESSAGE: Token drop failure - \"$reason\"")
        }

        fun oauthExchangeFailure(reason: String): MobileBackendAuthError {
            return MobileBackendAuthError("$DEFAULT_MESSAGE: Oauth token exchange failure - \"$reason\"")
        }
    }
}
