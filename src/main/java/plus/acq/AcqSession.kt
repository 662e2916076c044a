/*
 * Holds the objects for one acquisition payment session, each created lazily on first use and then
 * reused. A single PaymentAnalyticsMapper is shared by the button state holder and the SDK session
 * factory. Asking for the feature also creates the holder and the mapper, because the factory
 * needs both.
 */
package plus.acq

import plus.acquisition.ui.SdkSessionFactory
import payments.analytics.PaymentAnalyticsMapper
import app.flow.PaymentButtonStateHolder
import paybutton.VelreTiaButtonSectionStateRefresher
import paybutton.PlusAcqAdapter
import paybutton.PlusAcqPaymentFlow
import paybutton2.ButtonSectionApi
import app.subscription.PaymentDependencies

internal class AcqSession(
    private val plusAcqButtonSectionUi: ButtonSectionApi,
    private val plusAcqPay: PaymentDependencies,
) : PlusAcqAdapter.PlusAcqSession {

    private val engine: PaymentAnalyticsMapper by lazy {
        PaymentAnalyticsMapper()
    }

    private val bridge: PaymentButtonStateHolder by lazy {
        PaymentButtonStateHolder(
            paySession = plusAcqPay,
            offersSelector = plusAcqButtonSectionUi.offerChooser,
            analytics = engine,
        )
    }

    /**
     * Receives the same holder that getBridgeComponent returns, so both callers work on one state
     * object.
     */
    private val feature: SdkSessionFactory by lazy {
        SdkSessionFactory(
            buttonSectionApi = plusAcqButtonSectionUi,
            paymentDependencies = plusAcqPay,
            buttonStateRefresher = bridge,
            paymentAnalyticsMapper = engine,
        )
    }

    override fun getFeature(): PlusAcqPaymentFlow.PlusAcqResultCallback {
        return feature
    }

    override fun getBridgeComponent(): VelreTiaButtonSectionStateRefresher {
        return bridge
    }
}
