/*
 * Builds payment-method selection stores that share one payment launcher and one IO dispatcher.
 * createSbpStore returns a PaymentMethodViewModel that also receives an SbpRedirectUrlProvider
 * built from the given context. createBridgeStore returns a SelectPaymentMethodViewModel that
 * receives the payment method mapper instead. Both pass user, session, locale and environment
 * through unchanged.
 */
package app.paymentselect

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import payment2.PaymentLauncher
import paymentmethod.mapping.PaymentMethodMapper
import payment.sbp.PaymentMethodViewModel
import payment.sbp.SbpRedirectUrlProvider
import payments.sdk.bridge.SelectPaymentMethodViewModel
import plus.payment.BindingModel
import plus.payment.PaymentMethodsFacade
import plus.payment.PaymentUser
import plus.payment.SelectPaymentMethodStore

internal class PaymentFeatureFactory(
    private val paymentKitFactory: PaymentLauncher,
    private val paymentMethodsMapper: PaymentMethodMapper,
    private val ioDispatcher: CoroutineDispatcher
) : PaymentMethodsFacade {
    override fun createSbpStore(
        context: Context,
        user: PaymentUser,
        sessionId: String?,
        locale: String?,
        environment: String?
    ): SelectPaymentMethodStore {
        // Each call builds a new store and a new redirect URL provider, so no store state is
        // shared between calls.
        return PaymentMethodViewModel(
            paymentKitFactory = paymentKitFactory,
            sbpUrlProvider = SbpRedirectUrlProvider(context),
            context = context,
            user = user,
            sessionId = sessionId,
            locale = locale,
            environment = environment,
            ioDispatcher = ioDispatcher
        )
    }

    override fun createBridgeStore(
        context: Context,
        user: PaymentUser,
        sessionId: String?,
        locale: String?,
        environment: String?
    ): SelectPaymentMethodStore {
        return SelectPaymentMethodViewModel(
            paymentKitFactory = paymentKitFactory,
            context = context,
            user = user,
            sessionId = sessionId,
            locale = locale,
            environment = environment,
            paymentMethodsMapper = paymentMethodsMapper,
            ioDispatcher = ioDispatcher
        )
    }

    /**
     * Only sbpDirect is set, to true; any other BindingModel parameters keep their constructor
     * defaults.
     */
    override fun getSupportedFeatures(): BindingModel {
        return BindingModel(sbpDirect = true)
    }
}
