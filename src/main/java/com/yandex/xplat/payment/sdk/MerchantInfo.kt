package com.yandex.xplat.payment.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The merchant a payment goes to, as the payment settings name it.
 */
@Parcelize
class MerchantInfo(
    val name: String,
    val id: String,
    val url: String?,
    val address: MerchantAddress?,
) : Parcelable
