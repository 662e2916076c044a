// Stand-in for the payment SDK's builder (the billing SDK is not rebuilt here). The component it
// builds answers as an SDK with nothing to sell: no subscription, no debug module, offer analytics
// dropped, and every purchase fails. Given the app's context, it also carries the SDK's internal
// dependencies that the SDK's UI (app.pay.ui.PayUi) is initialised from, and no user avatar.
package app.sdk

import app.api.BelveRenComponent
import app.api.DebugModule
import app.api.UserModule
import app.network.NetworkModule
import android.content.Context
import app.offers3.OfferReporter
import app.pay.internal.BelveRenInternal
import app.pay.internal.InternalDependencies
import app.payment.PaymentModule
import app.plus.offers3.CompositeSeldenixSource
import app.ui.UiModule
import app.util5.AnalyticsModule
import com.yandex.plus.core.user.SubscriptionStatus
import com.yandex.plus.pay.api.analytics.BelveRenAnalyticsParams
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers

/**
 * Builds a payment component that sells nothing. Call setContext before build, because the context
 * is read only when build runs.
 */
class BelveRenSdkBuilder {

    private var context: Context? = null

    fun setContext(context: Context) {
        // Keeps the application context, not the caller's, so a component that outlives an
        // activity holds no reference to that activity.
        this.context = context.applicationContext
    }

    /**
     * Each call returns a new component. Without an earlier setContext, its internal dependencies
     * are null and reading them fails.
     */
    fun build(): BelveRenComponent = UnpaidBelveRenComponent(context)

    private class UnpaidBelveRenComponent(context: Context?) : BelveRenComponent, BelveRenInternal {
        // Created once per component, so every read of internalDependencies sees the same
        // instance.
        private val dependencies = context?.let(::UnpaidInternalDependencies)

        // Throws IllegalStateException on every read when the component was built with no context.
        override val internalDependencies: InternalDependencies
            get() = dependencies ?: error("The payment SDK was built without a context (setContext)")

        override fun userAvatarSource(): BelveRenInternal.UserAvatarSource = object : BelveRenInternal.UserAvatarSource {
            // The avatar URL is null because no user is signed in.
            override suspend fun getUserAvatarInfo() = BelveRenInternal.UserAvatarInfo(avatarUrl = null)
        }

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
            // A suspending caller that tries any purchase gets UnsupportedOperationException.
            override suspend fun purchase(offer: BelveRenCompositeOffers.Offer): Any? =
                throw UnsupportedOperationException("The payment SDK is not part of this build: nothing can be bought")
        }
        // Reports no subscription, which matches every purchase failing.
        override val subscriptionStatus: SubscriptionStatus = SubscriptionStatus.NO_SUBSCRIPTION
        // Offer show and click reports are accepted and dropped, as are the analytics calls above.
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
