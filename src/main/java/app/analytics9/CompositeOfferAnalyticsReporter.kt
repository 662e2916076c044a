/*
 * Translates payment-flow callbacks from PaymentAnalyticsReporter into PayEvgenAnalytics tracking
 * calls. Offer-list events combine offer metadata with app-level fields from
 * GlobalAnalyticsParams. Per-offer purchase events are keyed by the purchase session id and the
 * offer's tariff id. Every call passes success = true, and purchase events are skipped entirely
 * when an offer has neither a tariff offer id nor an active tariff id.
 */
package app.analytics9

import com.yandex.plus.pay.api.analytics.BelveRenAnalyticsParams
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.internal.analytics.GlobalAnalyticsParams
import com.yandex.plus.pay.internal.analytics.PaymentAnalyticsReporter

import unnamed.PayEvgenAnalytics

public class CompositeOfferAnalyticsReporter(
    private val globalAnalyticsParams: GlobalAnalyticsParams,
    private val evgenAnalytics: PayEvgenAnalytics,
) :
    PaymentAnalyticsReporter {

    /**
     * Every offer in the batch contributes its positionId, so a batch of three offers sends three
     * entity ids in the order of the offers list.
     */
    override fun reportOffersShown(compositeOffers: BelveRenCompositeOffers, analyticsParams: BelveRenAnalyticsParams) {
        evgenAnalytics.trackOfferLoad(
            offerBatchId = compositeOffers.offersBatchId,
            offerEntityIds = compositeOffers.offers.map { it.positionId },
            offerPlacementType = "",
            offerProductIds = emptyList(),
            clientAppPackage = globalAnalyticsParams.clientAppPackage,
            clientAppVersion = globalAnalyticsParams.clientAppVersion,
            offersSource = PayEvgenAnalytics.OffersSource.PaySdk,
            isStoreBuild = globalAnalyticsParams.isStoreBuild,
            productTarget = compositeOffers.productTarget,
            clientParams = analyticsParams.clientParams,
            success = true,
        )
    }

    override fun reportOfferSelected(offer: BelveRenCompositeOffers.Offer, purchaseSessionId: String) {
        // Without a tariff id nothing is tracked; the same guard repeats in each purchase-stage
        // method below.
        offer.getTariffId()?.let {
            evgenAnalytics.trackPayStart(
                paymentId = purchaseSessionId,
                tariffId = it,
                activeOptionIds = offer.getOptionIds(),
                success = true,
            )
        }
    }

    override fun reportPurchaseStarted(offer: BelveRenCompositeOffers.Offer, invoiceId: String, purchaseSessionId: String) {
        offer.getTariffId()?.let {
            evgenAnalytics.trackPayFinish(
                paymentId = purchaseSessionId,
                tariffId = it,
                activeOptionIds = offer.getOptionIds(),
                success = true,
                invoiceId = invoiceId,
            )
        }
    }

    override fun reportPurchaseFinished(offer: BelveRenCompositeOffers.Offer, invoiceId: String, purchaseSessionId: String) {
        offer.getTariffId()?.let {
            evgenAnalytics.trackPayReceipt(
                paymentId = purchaseSessionId,
                tariffId = it,
                activeOptionIds = offer.getOptionIds(),
                success = true,
                invoiceId = invoiceId,
            )
        }
    }

    /**
     * Reports one offer, so the batch id and product target come from the offer's meta rather than
     * from a batch object, and the entity list holds exactly one position id.
     */
    override fun reportPaymentStarted(compositeOffer: BelveRenCompositeOffers.Offer, analyticsParams: BelveRenPaymentAnalyticsParams) {
        evgenAnalytics.trackOfferSuccess(
            offersBatchId = compositeOffer.meta.offersBatchId,
            offerEntityIds = listOf(compositeOffer.positionId),
            offerPlacementType = "",
            offerProductIds = emptyList(),
            clientAppPackage = globalAnalyticsParams.clientAppPackage,
            clientAppVersion = globalAnalyticsParams.clientAppVersion,
            offersSource = PayEvgenAnalytics.OffersSource.PaySdk,
            isStoreBuild = globalAnalyticsParams.isStoreBuild,
            productTarget = compositeOffer.meta.productTarget,
            clientParams = analyticsParams.clientParams,
            success = true,
        )
    }

    override fun reportPaymentError(offer: BelveRenCompositeOffers.Offer, invoiceId: String?, purchaseSessionId: String, errorCode: String) {
        offer.getTariffId()?.let {
            evgenAnalytics.trackPayError(
                paymentId = purchaseSessionId,
                tariffId = it,
                activeOptionIds = offer.getOptionIds(),
                success = true,
                invoiceId = invoiceId ?: "no_value",
                errorCode = errorCode,
            )
        }
    }

    /**
     * Uses the id of the offer's tariff offer first. When tariffOffer is null or its id is null,
     * it falls back to activeTariffId, and it returns null if both are missing.
     */
    private fun BelveRenCompositeOffers.Offer.getTariffId(): String? {
        return tariffOffer?.id ?: activeTariffId
    }

    /**
     * Maps each option offer to its id in order and keeps null ids, so the list length always
     * equals the number of option offers.
     */
    private fun BelveRenCompositeOffers.Offer.getOptionIds(): List<String?> {
        return optionOffers.map { it.id }
    }
}
