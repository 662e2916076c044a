/*
 * Defines the SDK's top-level component: its modules, offer reporter and subscription status. The
 * companion builds one from a configured builder.
 */
package app.api

import app.network.NetworkModule
import app.offers3.OfferReporter
import app.payment.PaymentModule
import app.sdk.BelveRenSdkBuilder
import app.ui.UiModule
import app.plus.offers3.CompositeSeldenixSource
import app.util5.AnalyticsModule
import com.yandex.plus.core.user.SubscriptionStatus

interface BelveRenComponent {

    val userModule: UserModule
    val networkModule: NetworkModule
    val uiModule: UiModule
    val analytics: AnalyticsModule
    val paymentModule: PaymentModule

    /**
     * Nullable, so callers must handle components built without a debug module.
     */
    val debugModule: DebugModule?

    val analyticsModule: CompositeSeldenixSource

    val offerReporter: OfferReporter

    val subscriptionStatus: SubscriptionStatus

    companion object {
        fun create(
            prepareBuilder: BelveRenSdkBuilder.() -> Unit
        ): BelveRenComponent {
            // The lambda runs on a fresh builder before build(), so all configuration has to
            // happen inside it.
            return BelveRenSdkBuilder().apply { prepareBuilder() }.build()
        }
    }
}
