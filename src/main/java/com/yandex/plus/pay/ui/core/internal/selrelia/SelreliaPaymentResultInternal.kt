/*
 * Defines Parcelable outcomes of a selrelia payment flow: success, error, and cancel with or
 * without payment data. Success always carries the original offer, payment type and params. Error
 * may lack the payment type.
 */
package com.yandex.plus.pay.ui.core.internal.selrelia

import android.os.Parcelable
import com.yandex.plus.pay.api.config.SelreliaPaymentParams
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.api.feature.payment.PlusPaymentFlowErrorReason
import kotlinx.parcelize.Parcelize

/**
 * Internal representation of the result of a Plus Pay selrelia payment flow.
 */
internal interface SelreliaPaymentResultInternal : Parcelable {

    @Parcelize
    data class Success(
        val originalOffer: BelveRenCompositeOffers.Offer,
        val paymentType: BelveRenPaymentType,
        val paymentParams: SelreliaPaymentParams,
        val successScreenSkipped: Boolean,
    ) : SelreliaPaymentResultInternal

    /**
     * A cancel with nothing attached, unlike Cancel, which can carry a payment type and params.
     */
    @Parcelize
    data object CancelWithoutData : SelreliaPaymentResultInternal

    /**
     * Either field may be null on its own, so a cancel reports whichever values were available.
     */
    @Parcelize
    data class Cancel(
        val paymentType: BelveRenPaymentType?,
        val paymentParams: SelreliaPaymentParams?,
    ) : SelreliaPaymentResultInternal

    /**
     * The payment type may be null here, but the offer and params are required; errorScreenSkipped
     * parallels successScreenSkipped in Success.
     */
    @Parcelize
    data class Error(
        val originalOffer: BelveRenCompositeOffers.Offer,
        val paymentType: BelveRenPaymentType?,
        val paymentParams: SelreliaPaymentParams,
        val errorScreenSkipped: Boolean,
        val reason: PlusPaymentFlowErrorReason,
    ) : SelreliaPaymentResultInternal
}
