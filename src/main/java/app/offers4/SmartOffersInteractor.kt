/*
 * Loads smart offers for a user and turns them into a filtered list, reporting each step to an
 * analytics listener. fetchSmartOffers gets a batch from the source and hands it to processBatch.
 * processBatch groups the offers by target, runs each group through requestOffers (the
 * post-processor chain) and then the client filter, and joins the per-target results. The listener
 * gets one onEvent per batch, then onResult and onList for every target that fails, or once with a
 * null target when the batch is empty.
 */
package app.offers4

import app.analytics10.OffersError
import app.analytics10.BelveRenAnalyticsListener
import app.offers.postprocessing.VelreNexPostProcessor
import app.pay.extensions.buildOfferKey
import app.util5.BelveRenTestIds
import com.yandex.plus.pay.api.analytics.BelveRenAnalyticsParams
import com.yandex.plus.pay.api.exception.BelveRenParseException
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.api.model.BelveRenSmartOffer
import com.yandex.plus.pay.api.model.BelveRenSmartOffer.TargetAndFeatures
import com.yandex.plus.pay.internal.model.SmartOffersBatch

internal class SmartOffersInteractor(
    private val smartOffersRepository: SmartOffersSource,
    private val postProcessors: List<VelreNexPostProcessor>,
    private val smartOffersFetchingAnalytics: BelveRenAnalyticsListener
) : SmartOffersFetcher {

    @Throws(
        BelveRenParseException::class,
    )
    /**
     * Sends no disabled targets to the source; experiments, flags and the session id come from
     * analyticsParams.
     */
    override suspend fun fetchSmartOffers(
        uid: String,
        targetAndFeatures: Set<TargetAndFeatures>,
        derivedAdditionalTargetAndFeatures: Map<String, String>,
        analyticsParams: BelveRenAnalyticsParams,
        useCachedBalance: Boolean,
        clientFilter: (List<BelveRenSmartOffer>) -> List<BelveRenSmartOffer>
    ): List<BelveRenSmartOffer> {
        val batch = smartOffersRepository.fetchSmartOffers(
            uid = uid,
            targetFeatureMap = targetAndFeatures,
            disabledTargetFeatureMap = emptySet(),
            rawExperiments = analyticsParams.externalTestIds,
            rawFlags = analyticsParams.externalFlags,
            derivedAdditionalTargetFeature = derivedAdditionalTargetAndFeatures,
            externalSessionId = analyticsParams.sessionId,
            useCachedBalance = useCachedBalance
        )
        // The empty set means only targets that appear in the batch are processed.
        return processBatch(
            batch = batch,
            targetAndFeatures = emptySet(),
            analyticsParams = analyticsParams,
            clientFilter = clientFilter
        )
    }

    /**
     * Expects a non-empty list, since first() throws on an empty one; processBatch only passes
     * groups built by groupBy, and groupBy never makes an empty group.
     */
    private suspend fun requestOffers(
        sessionId: String,
        smartOffers: List<BelveRenSmartOffer>,
        target: TargetAndFeatures
    ): List<BelveRenSmartOffer> {
        // The batch id is taken from the first offer alone.
        val batchId = smartOffers.first().meta.batchId
        val offers = smartOffers.map { it.compositeOffer }
        val targetAnd: String = target.target
        val composedOffers = BelveRenCompositeOffers(sessionId, batchId, offers, targetAnd)
        // Processors run in list order, each one getting the previous result; with no processors
        // the offers pass through unchanged.
        val processedOffers = postProcessors
            .fold(composedOffers) { processing, postProcessor ->
                postProcessor.process(processing)
            }
            .offers
        // If two processed offers share a key, associateBy keeps the last one.
        val processedIds = processedOffers
            .associateBy { it.buildOfferKey() }

        // Keep only offers that survived post-processing, with their processed composite offer
        return smartOffers
            .mapNotNull { offer: BelveRenSmartOffer ->
                val matchKay: String = offer.compositeOffer.buildOfferKey()
                // Drops smart offers whose key no longer exists after post-processing; the
                // survivors keep their original order.
                if (!processedIds.containsKey(matchKay))
                    return@mapNotNull null
                val matchedOffer: BelveRenCompositeOffers.Offer = processedIds.getValue(matchKay)
                // Only the composite offer is replaced; every other field of the smart offer is
                // copied as is.
                offer.copy(compositeOffer = matchedOffer)
            }
    }

    private suspend fun processBatch(
        batch: SmartOffersBatch,
        targetAndFeatures: Set<TargetAndFeatures>,
        analyticsParams: BelveRenAnalyticsParams,
        clientFilter: (List<BelveRenSmartOffer>) -> List<BelveRenSmartOffer>
    ): List<BelveRenSmartOffer> {
        val sessionId = batch.sessionId
        // Runs before any early return, so every batch logs a request event.
        reportRequest(sessionId, analyticsParams)
        // An empty batch with no requested targets is reported once, at batch level, with a null
        // target.
        if (batch.offers.isEmpty() && targetAndFeatures.isEmpty()) {
            reportEmptyBatch(sessionId)
            return emptyList()
        }
        // groupBy keeps the order in which targets are first seen.
        val groupedOffers = batch.offers.groupBy { it.targetAndFeatures }
        // Requested targets come first, then any new targets from the batch, with duplicates
        // removed.
        val targets = targetAndFeatures
            .union(groupedOffers.keys)
        // Per-target results are joined in target order.
        val result = targets.flatMap { target ->
            val offers: List<BelveRenSmartOffer> = groupedOffers[target]
                ?: run {
                    // Reached only for a requested target that has no offers in the batch.
                    reportFailure(sessionId, target.target, OffersError.EmptyOffersFromBackend)
                    return@flatMap emptyList<BelveRenSmartOffer>()
                }
            val processedOffers = requestOffers(sessionId, offers, target)
                .takeIf { it.isNotEmpty() } ?: run {
                // Post-processing removed every offer for this target.
                reportFailure(sessionId, target.target, OffersError.EmptyOffersFromGooglePlay)
                return@flatMap emptyList<BelveRenSmartOffer>()
            }
            // The client filter sees one target's offers at a time, never the whole batch.
            val filteredOffers = clientFilter.invoke(processedOffers)

            if (filteredOffers.isEmpty()) {
                // For this target onList is then called twice, both times with an empty list.
                reportFailure(sessionId, target.target, OffersError.EmptyOffersFromClientFilter)
            }
            reportOffers(sessionId, target.target, filteredOffers)
            return@flatMap filteredOffers
        }
        return result

    }

    /**
     * Sends an empty list with each error, so a failed target still gets an onList call.
     */
    private fun reportFailure(sessionId: String, target: String, error: OffersError) {
        smartOffersFetchingAnalytics.onResult(target, sessionId, error)
        smartOffersFetchingAnalytics.onList(target, sessionId, emptyList())
    }

    private fun reportEmptyBatch(sessionId: String) {
        smartOffersFetchingAnalytics.onResult(null, sessionId, OffersError.EmptyOffersFromBackend)
        smartOffersFetchingAnalytics.onList(null, sessionId, emptyList())
    }

    /**
     * Test id collections are joined into single strings; a null collection is passed as null.
     */
    private fun reportRequest(sessionId: String, analyticsParams: BelveRenAnalyticsParams) {
        smartOffersFetchingAnalytics.onEvent(
            sessionId,
            analyticsParams.externalAnalyticsId,
            analyticsParams.externalTestIds?.let { BelveRenTestIds.joinIds(it) },
            analyticsParams.externalTriggeredTestIds?.let { BelveRenTestIds.joinIds(it) },
            analyticsParams.clientParams
        )
    }

    private fun reportOffers(
        sessionId: String,
        target: String,
        offers: List<BelveRenSmartOffer>,
    ) {
        smartOffersFetchingAnalytics.onList(target, sessionId, offers)
    }
}
