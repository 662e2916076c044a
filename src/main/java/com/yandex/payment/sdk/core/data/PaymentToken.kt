package com.yandex.payment.sdk.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The purchase token of one payment, as the merchant's backend issued it.
 */
@Parcelize
data class PaymentToken(val token: String) : Parcelable
