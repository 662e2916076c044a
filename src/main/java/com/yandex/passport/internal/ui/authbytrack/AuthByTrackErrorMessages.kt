/*
 * Maps two error codes to QR-specific message strings by adding them to the inherited
 * errorToMessage table at construction.
 */
package com.yandex.passport.internal.ui.authbytrack

import com.yandex.passport.R
import com.yandex.passport.internal.ui.ErrorMessageFormatter

internal class AuthByTrackErrorMessages : ErrorMessageFormatter() {
    init {
        errorToMessage.put("unknown error", R.string.passport_error_qr_unknown_error)
        errorToMessage.put("account.invalid_type", R.string.passport_error_qr_2fa_account)
    }
}
