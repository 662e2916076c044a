// Stand-in for the payment SDK's offer loading (app/plus/offers2/PlusOfferManagerImpl, which needs the billing SDK
// that is not rebuilt here). Nothing is sold: no offer can be loaded, so each load fails with an error and the
// paywall shows its failed state; no offer exists to be described.
package plus

import com.lanvivan.feature.payment.api.domain.model.result.OfferResult
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers.Offer
import offers3.MonthOfferDescription
import offers3.YearOfferDescription

class UnpaidOfferManager : OfferManager {
    override suspend fun getCompositeOffer(offerId: String?): OfferResult? =
        throw UnsupportedOperationException("The payment SDK is not part of this build: no offer can be loaded")

    override suspend fun getYearOffer(): OfferResult? =
        throw UnsupportedOperationException("The payment SDK is not part of this build: no offer can be loaded")

    override fun getOfferInfo(offer: Offer): MonthOfferDescription =
        throw UnsupportedOperationException("The payment SDK is not part of this build: no offer exists")

    override fun buildYearOfferDetails(yearOffer: Offer, monthOffer: Offer): YearOfferDescription =
        throw UnsupportedOperationException("The payment SDK is not part of this build: no offer exists")
}
