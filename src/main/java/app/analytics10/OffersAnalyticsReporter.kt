/*
 * Reports the main offers lifecycle: a loaded list, a selected offer, and a load failure with the
 * Default reason. Nullable inputs are replaced with "no_value" before sending. The service name,
 * extra and experiments provider are fixed at construction and are used only when an offer is
 * selected.
 */
package app.analytics10

import com.yandex.plus.pay.api.model.BelveRenSmartOffer
import plus.experiments.PlusExperiments
import unnamed.EvgenOffersAnalytics

class OffersAnalyticsReporter(
    private val evgenOffersAnalytics: EvgenOffersAnalytics,
    private val getExperiments: () -> PlusExperiments?,
    private val serviceName: String,
    private val extra: String?,
) : BelveRenAnalyticsListener {

    override fun onList(
        productTarget: String?,
        sessionId: String,
        smartOffers: List<BelveRenSmartOffer>,
    ) {
        // Batch id is read from the first smart offer only; for an empty list, batch is "no_value"
        // and the included id list is empty.
        evgenOffersAnalytics.offersLoaded(
            sessionId = sessionId,
            product = productTarget ?: "no_value",
            offers_batch_id = smartOffers.firstOrNull()?.meta?.batchId ?: "no_value",
            offers_ids_included = smartOffers.map { it.meta.positionId },
        )
    }

    override fun onEvent(
        sessionId: String,
        productTarget: String?,
        offersBatchId: String?,
        positionId: String?,
        customParameters: Map<String, String>,
    ) {
        // The experiments provider is called once for each of the two experiment fields, so each
        // field reads whatever it returns at that moment; a null result gives "no_value".
        evgenOffersAnalytics.offerSelected(
            sessionId = sessionId,
            service = serviceName,
            extra = extra ?: "no_value",
            product = productTarget ?: "no_value",
            plus_sdk_config_experiments = getExperiments()?.testIdsWithBucketNumber ?: "no_value",
            plus_sdk_config_server_side_experiments = getExperiments()?.triggeredTestIdsWithBucketNumber ?: "no_value",
            offers_batch_id = offersBatchId ?: "no_value",
            selected_offer_id = positionId ?: "no_value",
            custom_parameters = customParameters,
        )
    }

    override fun onResult(
        productTarget: String?,
        sessionId: String,
        error: OffersError,
    ) {
        evgenOffersAnalytics.offersLoadFailed(
            sessionId = sessionId,
            offers_load_reason = EvgenOffersAnalytics.LoadReason.Default,
            product = productTarget ?: "no_value",
            error_case = error.message,
        )
    }

}
