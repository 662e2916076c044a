/*
 * Passes the start and finish of an offer purchase to the offers tracker, calling q at start and p
 * at finish with the offer's meta session id.
 */
package app.analytics10

import app.offers3.OfferPurchaseListener
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import unnamed.EvgenOffersAnalytics

internal class SuccessAnalyticsImpl(private val offersAnalytics: EvgenOffersAnalytics) : OfferPurchaseListener {
    override fun onPurchaseStarted(offer: BelveRenCompositeOffers.Offer) {
        offersAnalytics.q(offerSessionId = offer.meta.sessionId)
    }

    override fun onPurchaseFinished(offer: BelveRenCompositeOffers.Offer) {
        offersAnalytics.p(offerSessionId = offer.meta.sessionId)
    }
}
