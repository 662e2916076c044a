package app.util5

import com.yandex.plus.pay.api.analytics.BelveRenAnalyticsParams
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers

/**
 * The payment SDK's offer analytics: an offer shown, and an offer clicked on its way to payment.
 */
interface AnalyticsModule {

    fun reportOfferShown(offer: BelveRenCompositeOffers.Offer, analyticsParams: BelveRenAnalyticsParams)

    fun reportOfferClicked(offer: BelveRenCompositeOffers.Offer, analyticsParams: BelveRenPaymentAnalyticsParams)
}
