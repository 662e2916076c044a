package com.yandex.payment.sdk.core.camerascanner

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Why a card scan failed: the device lacks the services the scanner needs, or anything else.
 */
@Parcelize
enum class CardScannerError : Parcelable {
    NoMlServices,
    Unknown,
}
