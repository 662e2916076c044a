/*
 * Sends the opening and closing of an offer's details to the offers tracker, calling m on open and
 * l on close with the offer's meta session id.
 */
package app.analytics10

import app.offers3.OfferDetailsListener
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import unnamed.EvgenOffersAnalytics

internal class ErrorAnalyticsImpl(private val offersAnalytics: EvgenOffersAnalytics) : OfferDetailsListener {
    override fun onDetailsOpened(offer: BelveRenCompositeOffers.Offer) {
        offersAnalytics.m(offerSessionId = offer.meta.sessionId)
    }

    override fun onDetailsClosed(offer: BelveRenCompositeOffers.Offer) {
        offersAnalytics.l(offerSessionId = offer.meta.sessionId)
    }
}
