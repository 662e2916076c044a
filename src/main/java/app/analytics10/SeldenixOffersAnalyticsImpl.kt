package app.analytics10

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import unnamed.EvgenOffersAnalytics

/**
 * Reports load and show of a single seldenix offer through the same tracker calls used for full
 * offer sets.
 */
internal class SeldenixOffersAnalyticsImpl(private val offersAnalytics: EvgenOffersAnalytics) : BelveRenOfferListener {
    override fun onOfferAction(boughtOffer: BelveRenCompositeOffers.Offer, error: OffersError) {
        // Load reason Seldenix separates these events from regular loads. The target is taken from
        // the offer's meta, not from the set.
        offersAnalytics.c(
            offersSessionId = boughtOffer.meta.sessionId,
            offersLoadReason = EvgenOffersAnalytics.LoadReason.Seldenix,
            target = boughtOffer.meta.productTarget,
            error = error.message,
        )
    }

    override fun onOffer(seldenixOffer: BelveRenCompositeOffers.Offer) {
        // Wraps the single position in a list so d receives the same shape as for a whole set.
        offersAnalytics.d(
            offersSessionId = seldenixOffer.meta.sessionId,
            target = seldenixOffer.meta.productTarget,
            offersBatchId = seldenixOffer.meta.offersBatchId,
            positionIds = listOf(seldenixOffer.positionId),
        )
    }
}
