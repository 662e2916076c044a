package com.yandex.passport.internal.ui.social.gimap

import com.yandex.passport.AppResources

/**
 * Errors of the mail (IMAP/SMTP) sign-in; [errorMessage] is the error code the server sends.
 */
enum class GimapError(@JvmField val errorMessage: String, @JvmField val titleRes: Int) {
    UNKNOWN_ERROR("unknown_error", AppResources.string.passport_gimap_internal_err_title),
    SMTP_INCOMPLETE_PARAMS("smtp_incomplete_params", AppResources.string.passport_gimap_server_prefs_err_common_text);

    companion object {
        /** The error with this code, or null for a code not listed here. */
        @JvmStatic
        fun fromErrorCode(errorCode: String?): GimapError? = entries.firstOrNull { it.errorMessage == errorCode }

        /** Errors about the server settings the user typed. */
        @JvmStatic
        fun isSettingsRelatedError(error: GimapError): Boolean = error == SMTP_INCOMPLETE_PARAMS
    }
}
