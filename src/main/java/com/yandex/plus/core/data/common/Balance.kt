/*
 * Parcelable monetary balance pairing a Double amount with a currency string.
 */
package com.yandex.plus.core.data.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Balance(
    val amount: Double,
    val currency: String
) : Parcelable
