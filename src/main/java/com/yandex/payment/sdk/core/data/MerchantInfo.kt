/*
 * Holds a merchant's display details and, as its own type, the postal address; url and address may
 * both be absent.
 */
package com.yandex.payment.sdk.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Written from XplatModelMapper.toMerchantInfo: the merchant shown with a payment.
@Parcelize
data class MerchantInfo(
    val name: String,
    val id: String,
    val url: String?,
    val address: MerchantAddress?,
) : Parcelable

/**
 * When an address is present, every part of it is required.
 */
@Parcelize
data class MerchantAddress(
    val country: String,
    val city: String,
    val street: String,
    val building: String,
    val postcode: String,
) : Parcelable
