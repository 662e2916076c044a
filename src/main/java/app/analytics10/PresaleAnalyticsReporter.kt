/*
 * Reports presale outcomes for the suggested offer: success logs it as the single loaded offer,
 * and failure logs a load error with the Presale reason. Every field, including the session id,
 * comes from that suggested offer.
 */
package app.analytics10

import com.yandex.plus.pay.internal.model.BelveRenPresale
import unnamed.EvgenOffersAnalytics

class PresaleAnalyticsReporter(
    private val evgenOffersAnalytics: EvgenOffersAnalytics,
) : BelveRenPresaleListener {

    override fun onPresale(presale: BelveRenPresale) {
        evgenOffersAnalytics.offersLoaded(
            sessionId = presale.suggestedOffer.meta.sessionId,
            product = presale.suggestedOffer.meta.productTarget,
            offers_batch_id = presale.suggestedOffer.meta.offersBatchId,
            offers_ids_included = listOf(presale.suggestedOffer.positionId),
        )
    }

    override fun onPresaleAction(presale: BelveRenPresale, error: OffersError) {
        evgenOffersAnalytics.offersLoadFailed(
            sessionId = presale.suggestedOffer.meta.sessionId,
            offers_load_reason = EvgenOffersAnalytics.LoadReason.Presale,
            product = presale.suggestedOffer.meta.productTarget,
            error_case = error.message,
        )
    }

}
