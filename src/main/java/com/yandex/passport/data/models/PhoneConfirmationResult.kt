package com.yandex.passport.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The outcome of asking the back-end to confirm a phone number: a code was sent (with when it may
 * be sent again, the calling number template and the code length), or the number was already
 * confirmed.
 */
sealed class PhoneConfirmationResult : Parcelable {

    @Parcelize
    class CodePhoneConfirmationResult(
        val denyResendUntil: Long,
        val callingNumberTemplate: String?,
        val codeLength: Int,
    ) : PhoneConfirmationResult()

    @Parcelize
    class ConfirmedPhoneConfirmationResult : PhoneConfirmationResult()
}
