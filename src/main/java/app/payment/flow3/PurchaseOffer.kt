/*
 * Wraps an offer to purchase; every variant exposes the offer, and the store variant adds optional
 * replacement parameters.
 */
package app.payment.flow3

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.inapp.api.BelveRenInAppReplacementParams

sealed interface PurchaseOffer {
    val offer: BelveRenCompositeOffers.Offer

    data class GooglePlay(
        override val offer: BelveRenCompositeOffers.Offer,
        val replacementParams: BelveRenInAppReplacementParams?
    ) : PurchaseOffer
}
