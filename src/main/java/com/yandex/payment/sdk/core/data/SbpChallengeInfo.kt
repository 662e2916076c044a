package com.yandex.payment.sdk.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A challenge the bank set on an SBP payment: how the user confirms it (a random amount or an SMS
 * code), its verification id and what the screens show about it.
 */
@Parcelize
data class SbpChallengeInfo(
    val method: SbpChallengeMethod,
    val authorizeDescription: String,
    val verificationId: String,
    val denyResendUntilSeconds: Long,
    val currency: String,
    val authorizeAmountFormat: String?,
    val maskedPhone: String?,
) : Parcelable {

    enum class SbpChallengeMethod {
        RandomAmount,
        SmsChallenge,
    }
}
