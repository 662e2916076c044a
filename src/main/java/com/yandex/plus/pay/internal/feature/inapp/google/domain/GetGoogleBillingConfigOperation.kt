/*
 * Pay-trace records for fetching the Google billing config: a call marker and its received result,
 * both serializable and parcelable.
 */
package com.yandex.plus.pay.internal.feature.inapp.google.domain

import com.yandex.plus.core.paytrace.PlusPayOperation
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

internal sealed interface GetGoogleBillingConfigOperation : PlusPayOperation {

    /**
     * The allowance flag is stored alongside the country set, not computed from it here.
     */
    @Serializable
    @Parcelize
    data class GoogleConfigReceived(
        val googleCountry: String,
        val nativePaymentAllowedInCountries: Set<String>,
        val isNativePaymentAllowed: Boolean,
    ) : GetGoogleBillingConfigOperation

    @Serializable
    @Parcelize
    object GetGoogleBillingConfigCall : GetGoogleBillingConfigOperation
}
