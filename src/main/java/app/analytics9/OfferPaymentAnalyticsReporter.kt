/*
 * Turns single-offer view and click events into PayEvgenAnalytics calls for the AnalyticsModule
 * interface. Both methods fill the same fields from the offer's meta and from
 * GlobalAnalyticsParams, and they use the offer's positionId as the only entity id. Both always
 * send success = true, and the click event also carries the client place.
 */
package app.analytics9

import com.yandex.plus.pay.api.analytics.BelveRenAnalyticsParams
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.internal.analytics.GlobalAnalyticsParams

import app.pay.extensions.NullSafeStrings
import app.util5.AnalyticsModule

import unnamed.PayEvgenAnalytics

public final class OfferPaymentAnalyticsReporter(
    private val globalAnalyticsParams: GlobalAnalyticsParams,
    private val evgenAnalytics: PayEvgenAnalytics,
) : AnalyticsModule {

    override fun reportOfferShown(offer: BelveRenCompositeOffers.Offer, analyticsParams: BelveRenAnalyticsParams) {
        evgenAnalytics.trackOfferShow(
            offerBatchId = offer.meta.offersBatchId,
            offerEntityIds = listOf(offer.positionId),
            offerPlacementType = "",
            offerProductIds = emptyList(),
            clientAppPackage = globalAnalyticsParams.clientAppPackage,
            clientAppVersion = globalAnalyticsParams.clientAppVersion,
            offersSource = PayEvgenAnalytics.OffersSource.PaySdk,
            isStoreBuild = globalAnalyticsParams.isStoreBuild,
            productTarget = offer.meta.productTarget,
            clientParams = analyticsParams.clientParams,
            success = true,
        )
    }

    /**
     * Here clientParams come from BelveRenPaymentAnalyticsParams, whereas reportOfferShown takes
     * them from BelveRenAnalyticsParams.
     */
    override fun reportOfferClicked(offer: BelveRenCompositeOffers.Offer, analyticsParams: BelveRenPaymentAnalyticsParams) {
        evgenAnalytics.trackOfferClick(
            offerBatchId = offer.meta.offersBatchId,
            offerEntityIds = listOf(offer.positionId),
            offerPlacementType = "",
            offerProductIds = emptyList(),
            clientAppPackage = globalAnalyticsParams.clientAppPackage,
            clientAppVersion = globalAnalyticsParams.clientAppVersion,
            offersSource = PayEvgenAnalytics.OffersSource.PaySdk,
            isStoreBuild = globalAnalyticsParams.isStoreBuild,
            productTarget = offer.meta.productTarget,
            clientParams = analyticsParams.clientParams,
            clientPlace = NullSafeStrings.orNoValue(analyticsParams.clientPlace),
            success = true,
        )
    }
}
