/*
 * Reports the loading, showing and events of a whole offer set to the offers tracker. Load results
 * go to c with the error message, shown sets go to d with the position ids of all offers, and
 * events go to b. The service name, the product target and the experiments supplier are fixed at
 * construction and are read on every event.
 */
package app.analytics10

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import plus.experiments.PlusExperiments
import unnamed.EvgenOffersAnalytics

internal class OffersLoadAnalyticsImpl(
    private val offersAnalytics: EvgenOffersAnalytics,
    private val getExperiments: () -> PlusExperiments?,
    private val serviceName: String,
    private val productTarget: String?
) : BelveRenCompositeOffersListener {

    override fun onOffers(offers: BelveRenCompositeOffers, error: OffersError) {
        // Load reason is always Default here; the seldenix path sends Seldenix instead.
        offersAnalytics.c(offers.sessionId, EvgenOffersAnalytics.LoadReason.Default, offers.productTarget, error.message)
    }

    override fun onOffersShown(offers: BelveRenCompositeOffers) {
        // Position ids follow the order of the set's offers. A set with no offers sends an empty
        // list.
        offersAnalytics.d(offers.sessionId, offers.productTarget, offers.offersBatchId, offers.offers.map { it.positionId })
    }

    override fun onOffersEvent(
        offers: BelveRenCompositeOffers,
        target: String?,
        paymentMethod: String?,
        scoreWithOffers: String?,
        customParameters: Map<String, Any?>
    ) {
        // The experiments supplier is called once for each of the two values on every event, and a
        // null result from it gives "no_value".
        val testIds = getExperiments()?.testIdsWithBucketNumber ?: "no_value"
        val triggeredTestIds = getExperiments()?.triggeredTestIdsWithBucketNumber ?: "no_value"
        // The product target here comes from the constructor, while c and d take it from the offer
        // set.
        offersAnalytics.b(
            offers.sessionId,
            serviceName,
            productTarget ?: "no_value",
            target ?: "no_value",
            testIds,
            triggeredTestIds,
            paymentMethod ?: "no_value",
            scoreWithOffers ?: "no_value",
            customParameters
        )
    }
}
