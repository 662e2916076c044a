package plus

import com.lanvivan.feature.payment.api.domain.model.result.OfferResult
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers.Offer
import offers3.MonthOfferDescription
import offers3.YearOfferDescription

/**
 * Loads the subscription offers and describes them for the paywall.
 */
interface OfferManager {
    /** The offer of the given id, or of the id the repository supplies when it is null. */
    suspend fun getCompositeOffer(offerId: String?): OfferResult?

    suspend fun getYearOffer(): OfferResult?

    fun getOfferInfo(offer: Offer): MonthOfferDescription

    fun buildYearOfferDetails(yearOffer: Offer, monthOffer: Offer): YearOfferDescription
}
