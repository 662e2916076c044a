package com.yandex.xplat.payment.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The legal address of a merchant.
 */
@Parcelize
class MerchantAddress(
    val country: String,
    val city: String,
    val street: String,
    val house: String,
    val zipCode: String,
) : Parcelable
