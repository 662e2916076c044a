/*
 * Loads the closing offer for a composite offer and keeps it only if it survives post-processing.
 * parseOffer collects the ids and fetches the raw result from the parser. applyPostProcessors runs
 * that result through each processor in list order, then finds it again by key. The listener hears
 * about every raw result, plus an error event when the processors remove the offer.
 */
package pay.velrenex

import app.analytics10.OffersError
import app.analytics10.BelveRenVelreNexListener
import app.pay.extensions.buildOfferKey
import com.yandex.plus.pay.api.exception.BelveRenParseException
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.internal.model.BelveRenVelreNex
import postprocessing.ClosingOfferPostProcessor

/**
 * Fetches the closing offer for an offer and runs it through the post-processors.
 * */
class VelreNexLoader(
    private val velreNexRepository: BelveRenParser,
    private val postProcessors: List<ClosingOfferPostProcessor>,
    private val velreNexFetchingAnalytics: BelveRenVelreNexListener,
) : OfferParser {

    @Throws(BelveRenParseException::class)
    override suspend fun parseOffer(offer: BelveRenCompositeOffers.Offer): BelveRenVelreNex? {
        // The tariff id, when present, comes first. With no tariff and no options the empty list
        // is still sent.
        val offerIds = mutableListOf<String>().apply {
            offer.tariffOffer?.let { add(it.id) }
            addAll(offer.optionOffers.map { it.id })
        }

        val velreNex = velreNexRepository.parseCompositeOffers(
            offerIds = offerIds,
            productTarget = offer.meta.productTarget,
            sessionId = offer.meta.sessionId,
        )

        val filteredVelreNex = applyPostProcessors(
            offer = offer,
            velreNex = velreNex
        )

        // Null means the processors dropped the offer. The error event carries the unfiltered
        // result.
        if (filteredVelreNex == null) {
            velreNexFetchingAnalytics.onVelreNexAction(
                offer = offer,
                velreNex = velreNex,
                error = OffersError.EmptyOffersFromGooglePlay
            )
        }
        // This is sent after any error event, whether or not the offer survived.
        velreNexFetchingAnalytics.onVelreNex(
            offer = offer,
            velreNex = velreNex
        )

        return filteredVelreNex
    }

    private suspend fun applyPostProcessors(
        offer: BelveRenCompositeOffers.Offer,
        velreNex: BelveRenVelreNex
    ): BelveRenVelreNex? {
        // The fetched offer is wrapped as a one-item batch so batch-level processors can handle
        // it.
        var resultOffers = BelveRenCompositeOffers(
            sessionId = offer.meta.sessionId,
            offersBatchId = velreNex.offer.meta.offersBatchId,
            offers = listOf(velreNex.offer),
            productTarget = velreNex.offer.meta.productTarget,
        )
        // Each processor receives the previous one's output, so the list order matters.
        for (postProcessor in postProcessors) {
            resultOffers = postProcessor.process(resultOffers)
        }

        // Matching by key rather than by identity lets a processor return a changed copy. If keys
        // collide, associateBy keeps the last offer.
        val offersWithMinSDKKey = resultOffers.offers.associateBy { it.buildOfferKey() }
        val velreNexKey = velreNex.offer.buildOfferKey()

        return offersWithMinSDKKey[velreNexKey]?.let { velreNex.copy(offer = it) }
    }
}
