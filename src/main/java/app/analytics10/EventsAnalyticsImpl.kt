/*
 * Turns offer show and click reports into offers tracker calls, f for a show and e for a click.
 * Each call pulls the session id and batch id from the offer meta and the position id from the
 * offer. Nullable strings are replaced with the literal "no_value" before sending.
 */
package app.analytics10

import app.offers3.OfferReporter
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import unnamed.EvgenOffersAnalytics

internal class EventsAnalyticsImpl(private val offersAnalytics: EvgenOffersAnalytics) : OfferReporter {

    override fun reportOfferShow(
        offer: BelveRenCompositeOffers.Offer,
        activePos: Int,
        target: String?,
        paymentMethod: String?,
        scoreWithOffers: String?,
        customParameters: Map<String, Any?>
    ) {
        // A null target, payment method or score each becomes "no_value", so f never receives null
        // for them, and the metering target is "no_value" on every show.
        offersAnalytics.f(
            offerSessionId = offer.meta.sessionId,
            offersBatchId = offer.meta.offersBatchId,
            offerPositionId = offer.positionId,
            activePos = activePos,
            offerTarget = paymentMethod ?: "no_value",
            activeProduct = target ?: "no_value",
            meteringHistorySegment = scoreWithOffers ?: "no_value",
            meteringTarget = "no_value",
            customParameters = customParameters
        )
    }

    override fun reportOfferClick(
        offer: BelveRenCompositeOffers.Offer,
        activePos: Int,
        target: String?,
        paymentMethod: String?,
        scoreWithOffers: String?,
        customParameters: Map<String, Any?>
    ) {
        // These arguments are positional, so their order must follow e's parameter list: session
        // id, target, batch id, position id, active position, payment method, score, metering
        // target, then custom parameters.
        offersAnalytics.e(
            offer.meta.sessionId,
            target ?: "no_value",
            offer.meta.offersBatchId,
            offer.positionId,
            activePos,
            paymentMethod ?: "no_value",
            scoreWithOffers ?: "no_value",
            "no_value",
            customParameters
        )
    }
}
