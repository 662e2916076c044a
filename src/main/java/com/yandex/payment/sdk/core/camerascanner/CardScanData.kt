/*
 * Parcelable scan result with pan, expMonth and expYear, read from the CARD_DATA extra.
 */
package com.yandex.payment.sdk.core.camerascanner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardScanData(
    val pan: String,
    val expMonth: Int,
    val expYear: Int,
) : Parcelable
