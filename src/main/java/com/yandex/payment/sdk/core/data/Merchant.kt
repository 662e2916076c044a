package com.yandex.payment.sdk.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Written from its callers: the merchant a payment or binding goes to, named by its service token
// (passed in the intent extra MERCHANT_DATA and sent to the payment API as the merchant id).
@Parcelize
data class Merchant(val serviceToken: String) : Parcelable {
    val merchantId: String
        get() = serviceToken

    fun getId(): String = serviceToken
}
