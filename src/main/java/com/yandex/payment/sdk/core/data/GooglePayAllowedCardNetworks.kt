package com.yandex.payment.sdk.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Written from its callers (the payment flow builder, AdditionalSettings, the Google Pay
// launcher, which puts cardNetworks into the request's allowedCardNetworks): the card networks
// a Google Pay sheet may offer, as Google Pay names them.
@Parcelize
data class GooglePayAllowedCardNetworks(val cardNetworks: List<String>) : Parcelable {

    companion object {
        @JvmField
        val Visa: GooglePayAllowedCardNetworks = GooglePayAllowedCardNetworks(listOf("VISA"))

        /**
         * Used when no networks are set (AdditionalSettings): Mastercard and Visa.
         */
        @JvmStatic
        fun getDefault(): GooglePayAllowedCardNetworks =
            GooglePayAllowedCardNetworks(listOf("MASTERCARD", "VISA"))
    }
}
