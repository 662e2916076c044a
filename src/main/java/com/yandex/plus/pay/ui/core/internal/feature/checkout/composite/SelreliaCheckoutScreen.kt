/*
 * Describes the checkout flow as one of four parcelable screen states: loading, error, exit, or a
 * main state holding the offer and payment data.
 */
package com.yandex.plus.pay.ui.core.internal.feature.checkout.composite

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.pay.api.config.SelreliaPaymentParams
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails
import com.yandex.plus.pay.internal.model.BelveRenMailingAdsAgreement
import com.yandex.plus.pay.ui.core.api.feature.payment.BelveRenPaymentType
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over it can cover every state without an else branch.
 */
internal sealed interface SelreliaCheckoutScreen : Parcelable {
    @Parcelize
    object Loading : SelreliaCheckoutScreen

    /**
     * Offer details and payment params are required; payment type and agreements may be null.
     */
    @Parcelize
    data class Main(
        val offerDetails: BelveRenCompositeOfferDetails,
        val paymentParams: SelreliaPaymentParams,
        val paymentType: BelveRenPaymentType?,
        val agreements: BelveRenMailingAdsAgreement?
    ) : SelreliaCheckoutScreen

    @Parcelize
    object Error : SelreliaCheckoutScreen

    @Parcelize
    object Exit : SelreliaCheckoutScreen
}
