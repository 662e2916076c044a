// Stand-in for the payment SDK's builder (the billing SDK is not rebuilt here). The component it
// builds answers as an SDK with nothing to sell: no subscription, no debug module, offer analytics
// dropped, and every purchase fails.
package app.sdk

import app.api.BelveRenComponent
import app.api.DebugModule
import app.api.UserModule
import app.network.NetworkModule
import app.offers3.OfferReporter
import app.payment.PaymentModule
import app.plus.offers3.CompositeSeldenixSource
import app.ui.UiModule
import app.util5.AnalyticsModule
import com.yandex.plus.core.user.SubscriptionStatus
import com.yandex.plus.pay.api.analytics.BelveRenAnalyticsParams
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers

class BelveRenSdkBuilder {

    fun build(): BelveRenComponent = UnpaidBelveRenComponent()

    private class UnpaidBelveRenComponent : BelveRenComponent {
        override val userModule: UserModule = object : UserModule {}
        override val networkModule: NetworkModule = NetworkModule()
        override val uiModule: UiModule = object : UiModule {}
        override val analytics: AnalyticsModule = object : AnalyticsModule {
            override fun reportOfferShown(offer: BelveRenCompositeOffers.Offer, analyticsParams: BelveRenAnalyticsParams) = Unit
            override fun reportOfferClicked(offer: BelveRenCompositeOffers.Offer, analyticsParams: BelveRenPaymentAnalyticsParams) = Unit
        }
        override val paymentModule: PaymentModule = object : PaymentModule {}
        override val debugModule: DebugModule? = null
        override val analyticsModule: CompositeSeldenixSource = object : CompositeSeldenixSource {
            override suspend fun purchase(offer: BelveRenCompositeOffers.Offer): Any? =
                throw UnsupportedOperationException("The payment SDK is not part of this build: nothing can be bought")
        }
        override val subscriptionStatus: SubscriptionStatus = SubscriptionStatus.NO_SUBSCRIPTION
        override val offerReporter: OfferReporter = object : OfferReporter {
            override fun reportOfferShow(
                offer: BelveRenCompositeOffers.Offer, index: Int, key: String?, uid: String?, source: String?,
                aliceUserParams: Map<String, String>?,
            ) = Unit

            override fun reportOfferClick(
                offer: BelveRenCompositeOffers.Offer, index: Int, key: String?, uid: String?, source: String?,
                aliceUserParams: Map<String, String>?,
            ) = Unit
        }
    }
}
