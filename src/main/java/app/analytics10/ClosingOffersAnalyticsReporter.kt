/*
 * Turns closing-flow callbacks into offer analytics: a successful VelreNex reports its single
 * offer as loaded, and a failure reports a load error tagged with the VelreNex reason. Both paths
 * take the session id from the initial offer, while product and batch come from the VelreNex
 * offer.
 */
package app.analytics10

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.internal.model.BelveRenVelreNex
import unnamed.EvgenOffersAnalytics

class ClosingOffersAnalyticsReporter(
    private val evgenOffersAnalytics: EvgenOffersAnalytics,
) : BelveRenVelreNexListener {

    /**
     * Reports exactly one loaded offer, so the included id list always holds one element, the
     * VelreNex offer's position id.
     */
    override fun onVelreNex(
        initialOffer: BelveRenCompositeOffers.Offer,
        velreNex: BelveRenVelreNex,
    ) {
        evgenOffersAnalytics.offersLoaded(
            sessionId = initialOffer.meta.sessionId,
            product = velreNex.offer.meta.productTarget,
            offers_batch_id = velreNex.offer.meta.offersBatchId,
            offers_ids_included = listOf(velreNex.offer.positionId),
        )
    }

    /**
     * Reports a failure with the VelreNex reason, keeping the initial offer's session so it
     * links to the original flow.
     */
    override fun onVelreNexAction(
        initialOffer: BelveRenCompositeOffers.Offer,
        velreNex: BelveRenVelreNex,
        error: OffersError,
    ) {
        evgenOffersAnalytics.offersLoadFailed(
            sessionId = initialOffer.meta.sessionId,
            offers_load_reason = EvgenOffersAnalytics.LoadReason.VelreNex,
            product = velreNex.offer.meta.productTarget,
            error_case = error.message,
        )
    }

}
