/*
 * Asks a backend for counter offers to a given offer, runs the returned offers through an ordered
 * chain of post-processors and returns only the counter offers that survived. checkCounterOffer
 * gathers the product offer ids, calls the OfferParser, hands the result to
 * postProcessIxriVoInternal, then reports to the analytics listener. An empty backend result and
 * an empty post-processed result are told apart, so only one error is reported.
 */
package app.parsing

import app.analytics10.OffersError
import app.analytics10.BelveRenCounterOfferListener
import app.pay.extensions.buildOfferKey
import app.postprocessing.VelreNexPostProcessor
import com.yandex.plus.pay.api.exception.BelveRenParseException
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers.Offer
import com.yandex.plus.pay.internal.model.BelveRenIxriVo
import com.yandex.plus.pay.internal.model.BelveRenIxriVo.CounterOffer
import com.yandex.plus.pay.internal.model.BelveRenIxriVoReason

internal class IxriVoInteractor(
    private val repository: OfferParser,
    private val postProcessors: List<VelreNexPostProcessor>,
    private val analytics: BelveRenCounterOfferListener,
) : CounterOfferChecker {

    @Throws(BelveRenParseException::class)
    override suspend fun checkCounterOffer(
        offer: Offer,
        reason: BelveRenIxriVoReason,
    ): BelveRenIxriVo {
        // The tariff id, when present, goes first, followed by the option ids in their given
        // order.
        val productOfferIds = ArrayList<String>()
        offer.tariffOffer?.let { productOfferIds += it.id }
        offer.optionOffers.forEach { productOfferIds += it.id }

        var offersError: OffersError? = null
        val ixriVo = repository.parseOffers(
            productOfferIds = productOfferIds,
            productTarget = offer.meta.productTarget,
            sessionId = offer.meta.sessionId,
            reason = reason.code,
        )
        if (ixriVo.offers.isEmpty()) {
            offersError = OffersError.EmptyOffersFromBackend
        }

        val postProcessed = postProcessIxriVoInternal(offer, ixriVo)
        // This is only checked when the backend returned offers, so an empty backend reply reports
        // EmptyOffersFromBackend rather than both errors.
        if (offersError == null && postProcessed.offers.isEmpty()) {
            offersError = OffersError.EmptyOffersFromGooglePlay
        }

        // The raw backend result is always reported; the selection event fires only when one of
        // the two errors was set.
        analytics.onCounterOffer(offer, ixriVo)
        offersError?.let { error -> analytics.onCounterOfferSelected(offer, postProcessed, error) }

        return postProcessed
    }

    private suspend fun postProcessIxriVoInternal(
        offer: Offer,
        offers: BelveRenIxriVo,
    ): BelveRenIxriVo {
        val internalOffers = offers.offers.map { it.offer }
        // With no offers the input is returned as is and no post-processor runs.
        val firstOffer = internalOffers.getOrNull(0) ?: return offers

        // The batch id and product target come from the first offer only, while the session id
        // comes from the caller's offer.
        val compositeOffers = BelveRenCompositeOffers(
            sessionId = offer.meta.sessionId,
            offersBatchId = firstOffer.meta.offersBatchId,
            offers = internalOffers,
            productTarget = firstOffer.meta.productTarget,
        )

        var current = compositeOffers
        // Each post-processor receives the previous one's output, so list order matters.
        for (postProcessor in postProcessors) {
            current = postProcessor.postProcess(current)
        }

        // Keep only counter offers whose offer survived post-processing, with the processed offer swapped in
        val offersMap = current.offers.associateBy { offerEntry -> buildOfferKey(offerEntry) }
        val resultOffers = ArrayList<CounterOffer>()
        offers.offers.forEach { counterOffer ->
            val offerKey = buildOfferKey(counterOffer.offer)
            // If two processed offers share a key, associateBy keeps the last one, and every
            // counter offer with that key gets it; result order follows the backend list.
            if (offerKey in offersMap) {
                val internal = offersMap.getValue(offerKey)
                resultOffers += counterOffer.copy(offer = internal)
            }
        }

        return offers.copy(offers = resultOffers)
    }
}
