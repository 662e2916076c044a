/*
 * Parcelable outcome of finishing a payment: either plain success, or an error with optional
 * localized text.
 */
package com.yandex.payment.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

internal sealed class FinishPaymentResult : Parcelable {

    @Parcelize
    object Success : FinishPaymentResult()

    @Parcelize
    data class Error(val localizedText: String?) : FinishPaymentResult()

}
