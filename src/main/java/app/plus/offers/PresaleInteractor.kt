/*
 * Turns a composite offer into a presale whose suggested offer has passed through a chain of
 * post-processors, or into null when the chain drops that offer. The ids are gathered from the
 * offer and loaded through the OffersLoader. The suggested offer is then wrapped into a one-offer
 * composite, and each processor runs on the result of the one before. The analytics listener sees
 * the unprocessed presale, and it gets an error event first when the result is null.
 */
package app.plus.offers

import app.analytics10.OffersError
import app.analytics10.BelveRenPresaleListener
import offerkey.buildOfferKey

import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.internal.model.BelveRenPresale

import postprocessing.ClosingOfferPostProcessor

class PresaleInteractor(
    private val presaleRepository: OffersLoader,
    private val postProcessors: List<ClosingOfferPostProcessor>,
    private val presaleFetchingAnalytics: BelveRenPresaleListener,
) : OfferFetcher {

    override suspend fun fetchOffer(offer: BelveRenCompositeOffers.Offer): BelveRenPresale? {
        // The tariff id comes first when a tariff offer exists, then every option id in order;
        // duplicates are kept, and the list is empty when there are neither.
        val ids = buildList {
            offer.tariffOffer?.also { add(it.id) }
            addAll(offer.optionOffers.map { it.id })
        }

        val presale = presaleRepository.loadOffers(
            ids = ids,
            productTarget = offer.meta.productTarget,
            sessionId = offer.meta.sessionId,
        )
        val postProcessedPresale = presale.applyPostProcessors()
        if (postProcessedPresale == null) {
            // This reports the presale as loaded, before post-processing, with the empty-offers
            // error.
            presaleFetchingAnalytics.onPresaleAction(presale, OffersError.EmptyOffersFromGooglePlay)
        }
        // Called on every load that returns, including the null case, after any error event.
        presaleFetchingAnalytics.onPresale(presale)
        return postProcessedPresale
    }

    private suspend fun BelveRenPresale.applyPostProcessors(): BelveRenPresale? {
        // Processors work on composite offers, so the single suggested offer is wrapped with its
        // own session, batch id and product target.
        var compositeOffers = BelveRenCompositeOffers(
            sessionId = suggestedOffer.meta.sessionId,
            offersBatchId = suggestedOffer.meta.offersBatchId,
            offers = listOf(suggestedOffer),
            productTarget = suggestedOffer.meta.productTarget,
        )

        // Each processor gets the previous output, so list order matters; an empty list leaves the
        // one offer unchanged.
        postProcessors.forEach { processor ->
            compositeOffers = processor.process(compositeOffers)
        }

        // If several processed offers share a key, associateBy keeps the last one.
        val postProcessedOffers = compositeOffers.offers.associateBy { offer -> offer.buildOfferKey() }
        val requestedOfferKey = suggestedOffer.buildOfferKey()
        // The match is by key, not identity, so a processor may replace the offer with a changed
        // one that has the same key. For example, if a processor returns an empty offer list, the
        // key is missing and the result is null.
        if (postProcessedOffers.containsKey(requestedOfferKey)) {
            return copy(suggestedOffer = postProcessedOffers.getValue(requestedOfferKey))
        }

        return null
    }
}
