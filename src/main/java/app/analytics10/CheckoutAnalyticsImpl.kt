/*
 * Passes offer state callbacks to the offers tracker keyed by the offer's meta session id:
 * activation goes to k, state changes to g, and deactivation to j.
 */
package app.analytics10

import app.offers3.OfferStateListener
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import unnamed.EvgenOffersAnalytics

internal class CheckoutAnalyticsImpl(private val offersAnalytics: EvgenOffersAnalytics) : OfferStateListener {
    override fun onActivated(offer: BelveRenCompositeOffers.Offer) {
        offersAnalytics.k(offerSessionId = offer.meta.sessionId)
    }

    override fun onStatesChanged(offer: BelveRenCompositeOffers.Offer, paymentMethodsIds: List<String>) {
        // The payment method ids are forwarded exactly as received, so an empty list reaches g as
        // an empty list.
        offersAnalytics.g(offerSessionId = offer.meta.sessionId, paymentMethodsIds = paymentMethodsIds)
    }

    override fun onDeactivated(offer: BelveRenCompositeOffers.Offer) {
        offersAnalytics.j(offerSessionId = offer.meta.sessionId)
    }
}
