/*
 * This is an offer post-processor with a side effect. It stores the loaded details and their
 * tariff's inAppReplacementParams on the context's current purchase, then passes the details on
 * unchanged.
 */
package offers2

import app.melmenex.ContextRepository
import com.yandex.plus.pay.internal.model.BelveRenCompositeOfferDetails

/**
 * [OfferPostProcessor], записывающий загруженные детали и `inAppReplacementParams`
 * в `currentPurchase` контекста. Сами детали возвращаются без изменений.
 */
internal class PurchaseTariffUpdater(
    private val contextRepository: ContextRepository,
) : OfferPostProcessor {

    override fun updatePurchaseDetails(offerDetails: BelveRenCompositeOfferDetails): BelveRenCompositeOfferDetails {
        val startContext = contextRepository.context
        val purchase = startContext.currentPurchase
        val tariffDetails = offerDetails.tariffDetails

        // inAppReplacementParams is always overwritten. When tariffDetails is null it becomes null
        // instead of keeping the purchase's previous value.
        contextRepository.context = startContext.copy(
            currentPurchase = purchase.copy(
                offerDetails = offerDetails,
                inAppReplacementParams = tariffDetails?.inAppReplacementParams,
            ),
        )

        return offerDetails
    }

}
