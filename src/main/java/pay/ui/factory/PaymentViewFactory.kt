/*
 * Builds payment purchase components. The factory keeps an icon provider, a payment methods
 * facade, an optional EvsaNixProvider and a content scale provider. On each create it passes all
 * four, with the caller's PayDependencies, into a new SelreliaPaymentComponent. The constructor is
 * private, so instances come only from Builder; the companion create applies a configuration block
 * to a fresh Builder and then calls build.
 */
package pay.ui.factory

import app.ui.icons.IconProvider
import com.yandex.plus.pay.ui.api.ContentScaleFactorProvider
import evsanix.bridge.EvsaNixProvider
import pay.OfferPurchaser
import pay.PayDependencies
import pay.PayFactory
import payment.selrelia.SelreliaPaymentComponent
import plus.payment.PaymentMethodsFacade

class PaymentViewFactory private constructor(
    private val designSystem: IconProvider,
    private val paymentMethodsFacade: PaymentMethodsFacade,
    private val evsaNixProvider: EvsaNixProvider?,
    private val payUiApi: ContentScaleFactorProvider
) : PayFactory {

    /**
     * Each call returns a new component, but every component gets the same four objects held by
     * this factory.
     */
    override fun create(
        dependencies: PayDependencies
    ): OfferPurchaser {
        return SelreliaPaymentComponent(
            designSystem,
            paymentMethodsFacade,
            evsaNixProvider,
            payUiApi,
            dependencies
        )
    }

    /**
     * Each setter returns the same Builder so calls can be chained. A later call to the same
     * setter replaces the earlier value.
     */
    class Builder {

        private var designSystem: IconProvider? = null
        private var paymentMethodsFacade: PaymentMethodsFacade? = null
        private var evsaNixProvider: EvsaNixProvider? = null
        private var payUiApi: ContentScaleFactorProvider? = null

        fun setDesignSystem(designSystem: IconProvider): Builder {
            this.designSystem = designSystem
            return this
        }

        fun setPaymentMethodsFacade(paymentMethodsFacade: PaymentMethodsFacade): Builder {
            this.paymentMethodsFacade = paymentMethodsFacade
            return this
        }

        fun setEvsaNixProvider(evsaNixProvider: EvsaNixProvider): Builder {
            this.evsaNixProvider = evsaNixProvider
            return this
        }

        /**
         * Throws IllegalArgumentException naming the field when designSystem or
         * paymentMethodsFacade was never set; evsaNixProvider may stay null.
         */
        fun build(): PaymentViewFactory {
            return PaymentViewFactory(
                designSystem = requireNotNull(designSystem) { "Parameter designSystem is required for ${Builder::class}!" },
                paymentMethodsFacade = requireNotNull(paymentMethodsFacade) { "Parameter paymentMethodsFacade is required for ${Builder::class}!" },
                evsaNixProvider = evsaNixProvider,
                // No setter exists for this one, so the default provider is always used
                payUiApi = payUiApi ?: ContentScaleFactorProvider.default()
            )
        }
    }

    companion object {
        /**
         * Example: create { setDesignSystem(icons); setPaymentMethodsFacade(facade) } yields a
         * factory whose EvsaNixProvider is null. If either required setter is left out, build
         * throws before any factory exists.
         */
        fun create(builder: Builder.() -> Unit): PaymentViewFactory {
            return Builder().apply(builder).build()
        }
    }
}
