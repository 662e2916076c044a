/*
 * Keeps the latest smart-offer list for each session id and resolves an acquisition smart offer
 * back to the matching composite offer in that list. Offers must be submitted before lookups for
 * their session can succeed, and a later submit for the same session replaces the earlier list.
 */
package plus.pay.offers

import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionSmartOffer
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.api.model.BelveRenSmartOffer
import java.util.concurrent.ConcurrentHashMap

internal class SmartOffersCache : SmartOfferMapper {
    /**
     * Keyed by session id; entries are never removed, so each session's latest list stays for the
     * cache's lifetime.
     */
    private val offersBySession = ConcurrentHashMap<String, List<BelveRenSmartOffer>>()
    override fun mapSmartOffer(acqSmartOffer: PlusAcquisitionSmartOffer): BelveRenCompositeOffers.Offer? {
        val offers = offersBySession[acqSmartOffer.meta.sessionId] ?: return null
        return offers.find { belveRenSmartOffer ->
            val acqOffer = acqSmartOffer.compositeOffer
            val belveRenOffer = belveRenSmartOffer.compositeOffer
            val acqOptions = acqOffer.options.map { it.name }.toSet()
            val belveRenOptions = belveRenOffer.optionOffers.map { it.id }.toSet()
            val acqTariff = acqOffer.tariff?.name
            val belveRenTariff = belveRenOffer.tariffOffer?.id
            // The acquisition tariff's name is compared with the stored tariff's id, and option
            // names with option ids; two null tariffs count as equal, and option order and
            // duplicates are ignored because sets are compared.
            acqTariff == belveRenTariff && acqOptions.size == belveRenOptions.size && acqOptions == belveRenOptions
        }?.compositeOffer
    }

    override fun submitOffers(paySmartOffers: List<BelveRenSmartOffer>) {
        // The session is taken from the first offer only; an empty list stores nothing.
        val sessionId = paySmartOffers.firstOrNull()?.meta?.sessionId
        if (sessionId != null) {
            offersBySession[sessionId] = paySmartOffers
        }
    }
}
