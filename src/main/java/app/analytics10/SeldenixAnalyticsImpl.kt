/*
 * Sends close requests and completed closes for an offer to the offers tracker, calling s and r
 * with the offer's meta session id.
 */
package app.analytics10

import app.offers3.OfferCloseListener
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import unnamed.EvgenOffersAnalytics

internal class SeldenixAnalyticsImpl(private val offersAnalytics: EvgenOffersAnalytics) : OfferCloseListener {
    override fun onCloseRequested(offer: BelveRenCompositeOffers.Offer) {
        offersAnalytics.s(offerSessionId = offer.meta.sessionId)
    }

    override fun onCloseCompleted(offer: BelveRenCompositeOffers.Offer) {
        offersAnalytics.r(offerSessionId = offer.meta.sessionId)
    }
}
