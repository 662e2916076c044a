/*
 * Describes how a payment scenario ended as a parcelable value, so it can be passed back as a
 * screen result; every outcome except CancelWithoutData keeps the offer the flow started with, and
 * Error also carries the failure reason.
 */
package com.yandex.plus.pay.ui.core.internal.bdui

import android.os.Parcelable
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.api.feature.payment.PlusPaymentFlowErrorReason
import kotlinx.parcelize.Parcelize

internal sealed interface BduiPaymentResult : Parcelable {

    @Parcelize
    data class Success(val originalOffer: BelveRenCompositeOffers.Offer) : BduiPaymentResult

    @Parcelize
    data class Cancel(val originalOffer: BelveRenCompositeOffers.Offer) : BduiPaymentResult

    @Parcelize
    data object CancelWithoutData : BduiPaymentResult

    @Parcelize
    data class Error(
        val originalOffer: BelveRenCompositeOffers.Offer,
        val reason: PlusPaymentFlowErrorReason
    ) : BduiPaymentResult
}
