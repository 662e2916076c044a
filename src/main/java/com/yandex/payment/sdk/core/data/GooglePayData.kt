package com.yandex.payment.sdk.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Written from its callers (the Google Pay launcher): how a Google Pay token is made, either
// encrypted directly for the merchant's public key or through a payment gateway.
sealed class GooglePayData : Parcelable {

    @Parcelize
    data class Direct(val publicKey: String) : GooglePayData()

    @Parcelize
    data class Gateway(val gateway: String, val gatewayMerchantId: String) : GooglePayData()
}
