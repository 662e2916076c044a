package com.yandex.passport.internal.ui.social.gimap

/**
 * Errors of the mail (IMAP/SMTP) sign-in; [errorMessage] is the error code the server sends.
 */
enum class GimapError(@JvmField val errorMessage: String) {
    UNKNOWN_ERROR("unknown_error"),
    SMTP_INCOMPLETE_PARAMS("smtp_incomplete_params");

    companion object {
        /** The error with this code, or null for a code not listed here. */
        @JvmStatic
        fun fromErrorCode(errorCode: String?): GimapError? = entries.firstOrNull { it.errorMessage == errorCode }

        /** Errors about the server settings the user typed. */
        @JvmStatic
        fun isSettingsRelatedError(error: GimapError): Boolean = error == SMTP_INCOMPLETE_PARAMS
    }
}
