/*
 * Sealed set of payment flow outcomes: a cancel, an error with its reason, or a success with the
 * offer, each noting whether its result screen was skipped.
 */
package app.payment3

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.api.feature.payment.PlusPaymentFlowErrorReason

internal sealed interface PaymentFlowEvent {

    data object PaymentCancel: PaymentFlowEvent

    data class PaymentError(
        val reason: PlusPaymentFlowErrorReason,
        val errorScreenSkipped: Boolean
    ): PaymentFlowEvent

    data class PaymentSuccess(
        val originalOffer: BelveRenCompositeOffers.Offer,
        val successScreenSkipped: Boolean
    ): PaymentFlowEvent
}
