/*
 * Forwards offer tap and untap callbacks to analytics, sending only each offer's session id.
 */
package app.analytics10

import app.offers3.OfferTapListener
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import unnamed.EvgenOffersAnalytics

class OfferEventsAnalyticsReporter(
    private val evgenOffersAnalytics: EvgenOffersAnalytics,
) : OfferTapListener {

    /**
     * Tap and untap go out as separate events, each keyed by the same session id.
     */
    override fun onTapped(offer: BelveRenCompositeOffers.Offer) {
        evgenOffersAnalytics.offerTapped(session_id = offer.meta.sessionId)
    }

    override fun onUntapped(offer: BelveRenCompositeOffers.Offer) {
        evgenOffersAnalytics.offerUntapped(session_id = offer.meta.sessionId)
    }

}
