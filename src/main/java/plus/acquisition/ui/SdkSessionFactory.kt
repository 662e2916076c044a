/*
 * Builds a new PlusAcquisitionSession for each purchase. The long-lived dependencies held here
 * (button-section UI, payment dependencies, shared state flow and analytics factory) are combined
 * with the per-call context, analytics params, payload and purchase callback.
 */
package plus.acquisition.ui

import android.content.Context
import app.flow.FlowHolder
import app.subscription.PaymentDependencies
import com.yandex.plus.acquisition.adapter.api.PlusAcquisitionSdkPaymentAnalyticsParams
import paybutton.PlusAcqPaymentFlow
import paybutton2.ButtonSectionApi
import payments.analytics.AnalyticsParamsFactory

/**
 * Every session made by one factory receives the same FlowHolder, so all of them observe one state
 * stream.
 */
internal class SdkSessionFactory(
    private val plusAcqButtonSectionUi: ButtonSectionApi,
    private val plusAcqPay: PaymentDependencies,
    private val buttonSectionStatePubSub: FlowHolder,
    private val analyticsParamsFactory: AnalyticsParamsFactory
) : PlusAcqPaymentFlow.PlusAcqResultCallback {

    /**
     * Nothing is cached: each call returns a separate session with its own lazily built views and
     * collector job.
     */
    override fun create(
        context: Context,
        analyticsParams: PlusAcquisitionSdkPaymentAnalyticsParams,
        payload: Map<String, Any?>,
        purchaseSubscription: PurchaseCallback
    ): PlusAcqPaymentFlow = PlusAcquisitionSession(
        context = context,
        plusAcqButtonSectionUi = plusAcqButtonSectionUi,
        analyticsParams = analyticsParams,
        payload = payload,
        analyticsParamsFactory = analyticsParamsFactory,
        purchaseSubscription = purchaseSubscription,
        plusAcqPay = plusAcqPay,
        buttonSectionStatePubSub = buttonSectionStatePubSub
    )

}
