/*
 * Forwards select and deselect callbacks for one offer to the offers tracker, sending only the
 * offer's meta session id, to h on select and i on deselect.
 */
package app.analytics10

import app.offers3.OfferSelectListener
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import unnamed.EvgenOffersAnalytics

internal class CardBindingAnalyticsImpl(private val offersAnalytics: EvgenOffersAnalytics) : OfferSelectListener {
    override fun onSelected(offer: BelveRenCompositeOffers.Offer) {
        offersAnalytics.h(offerSessionId = offer.meta.sessionId)
    }

    override fun onDeselected(offer: BelveRenCompositeOffers.Offer) {
        offersAnalytics.i(offerSessionId = offer.meta.sessionId)
    }
}
