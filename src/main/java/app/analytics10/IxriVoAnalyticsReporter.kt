/*
 * Reports counter-offer outcomes: success logs every contained offer as loaded, and failure logs a
 * load error with the ContrOffer reason. Session ids come from the initial offer, while product
 * and batch come from the first counter offer.
 */
package app.analytics10

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.internal.model.BelveRenIxriVo
import unnamed.EvgenOffersAnalytics

class IxriVoAnalyticsReporter(
    private val evgenOffersAnalytics: EvgenOffersAnalytics,
) : BelveRenCounterOfferListener {

    override fun onCounterOfferSelected(
        initialOffer: BelveRenCompositeOffers.Offer,
        ixriVo: BelveRenIxriVo,
        error: OffersError,
    ) {
        val offers = ixriVo.offers.map { it.offer }

        // Product is read from the first offer only, so an empty offers list sends "no_value".
        evgenOffersAnalytics.offersLoadFailed(
            sessionId = initialOffer.meta.sessionId,
            offers_load_reason = EvgenOffersAnalytics.LoadReason.ContrOffer,
            product = offers.firstOrNull()?.meta?.productTarget ?: "no_value",
            error_case = error.message,
        )
    }

    override fun onCounterOffer(
        initialOffer: BelveRenCompositeOffers.Offer,
        ixriVo: BelveRenIxriVo,
    ) {
        val offers = ixriVo.offers.map { it.offer }
        val firstOffer = offers.firstOrNull()
        // With an empty list, product and batch fall back to "no_value" and the included id list
        // is empty.
        evgenOffersAnalytics.offersLoaded(
            sessionId = initialOffer.meta.sessionId,
            product = firstOffer?.meta?.productTarget ?: "no_value",
            offers_batch_id = firstOffer?.meta?.offersBatchId ?: "no_value",
            offers_ids_included = offers.map { it.positionId },
        )
    }

}
