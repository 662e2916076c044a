/*
 * Runs one Plus acquisition purchase session. It collects the shared button-section state flow,
 * renders each state into a status feature, and passes the section's view to the caller when
 * content arrives. The first render touches statusView, whose lazy block builds the view too, so
 * no UI exists until a state is received. The feature's purchase action sends the offer through
 * the payment API and maps the result to the adapter's type. While the job from subscribe is
 * active, further subscribes are ignored until stop cancels it.
 */
package plus.acquisition.ui

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.flow.FlowHolder
import app.subscription.PaymentDependencies
import app.support.launchCollect
import com.yandex.plus.acquisition.adapter.api.PlusAcquisitionSdkPaymentAnalyticsParams
import com.yandex.plus.acquisition.adapter.api.PlusAcquisitionSdkPurchaseResult
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionSmartOfferPurchaseResult
import kotlinx.coroutines.Job
import paybutton.PlusAcqPaymentFlow
import paybutton2.ButtonSection
import paybutton2.ButtonSectionApi
import paybutton2.OfferState
import payments.analytics.AnalyticsParamsFactory

internal class PlusAcquisitionSession(
    context: Context,
    plusAcqButtonSectionUi: ButtonSectionApi,
    analyticsParams: PlusAcquisitionSdkPaymentAnalyticsParams,
    payload: Map<String, Any?>,
    analyticsParamsFactory: AnalyticsParamsFactory,
    purchaseSubscription: PurchaseCallback,
    plusAcqPay: PaymentDependencies,
    private val buttonSectionStatePubSub: FlowHolder
) : PlusAcqPaymentFlow {

    /**
     * Built on first access, which normally comes from statusViewLazy calling createFeature(view).
     */
    private val viewLazy = lazy { plusAcqButtonSectionUi.createView(context) }
    private val view: ButtonSection by viewLazy

    /**
     * Runs once per session, so the analytics params are built and the feature is bound only a
     * single time.
     */
    private val statusViewLazy = lazy {
        plusAcqButtonSectionUi.createStatusView(
            analyticsParamsFactory,
            analyticsParams,
            purchaseSubscription,
            plusAcqPay,
            payload
        )
    }
    private val statusView: ButtonSection.Feature by statusViewLazy

    /**
     * Holds the collector started by subscribe; it is null before the first subscribe and after
     * stop.
     */
    private var job: Job? = null

    /**
     * Maps each smart-offer result to the adapter result. Back, GooglePlay and
     * PaymentMethodSelection keep their message, while the other branches match single objects by
     * equality.
     */
    private fun PlusAcquisitionSmartOfferPurchaseResult.mapResult(): PlusAcquisitionSdkPurchaseResult = when (this) {
        is PlusAcquisitionSmartOfferPurchaseResult.Success ->
            PlusAcquisitionSdkPurchaseResult.Success
        is PlusAcquisitionSmartOfferPurchaseResult.Error.Back ->
            PlusAcquisitionSdkPurchaseResult.Error.Back(message)
        PlusAcquisitionSmartOfferPurchaseResult.Error.Connection ->
            PlusAcquisitionSdkPurchaseResult.Error.Connection
        is PlusAcquisitionSmartOfferPurchaseResult.Error.GooglePlay ->
            PlusAcquisitionSdkPurchaseResult.Error.GooglePlay(message)
        is PlusAcquisitionSmartOfferPurchaseResult.Error.PaymentMethodSelection ->
            PlusAcquisitionSdkPurchaseResult.Error.PaymentMethodSelection(message)
        PlusAcquisitionSmartOfferPurchaseResult.Error.Unauthorized ->
            PlusAcquisitionSdkPurchaseResult.Error.Unauthorized
        PlusAcquisitionSmartOfferPurchaseResult.Error.Unexpected ->
            PlusAcquisitionSdkPurchaseResult.Error.Unexpected
        PlusAcquisitionSmartOfferPurchaseResult.Cancel ->
            PlusAcquisitionSdkPurchaseResult.Cancel
    }

    /**
     * Clearing the job after cancelling it lets a later subscribe start a fresh collector.
     */
    override fun stop() {
        job?.cancel()
        job = null
    }

    override fun subscribe(viewLifecycleOwner: LifecycleOwner, onSuccessStateReceived: (View) -> Unit) {
        // A call made while the collector runs does nothing, even with a new owner or callback; a
        // cancelled or finished job allows a restart.
        if (job?.isActive == true) return
        // States are collected only while the owner's lifecycle is active
        job = buttonSectionStatePubSub
            .flow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchCollect(viewLifecycleOwner.lifecycleScope) { state ->
                statusView.render(state)
                // The view is passed on for every ContentState, so the callback can run more than
                // once.
                if (state is OfferState.ContentState) {
                    onSuccessStateReceived(view.view)
                }
            }
    }

    private fun ButtonSectionApi.createView(context: Context) = dependencies.create(context)

    /**
     * Creates the feature over the lazily built view, then binds it to analytics params and a
     * purchase action.
     */
    private fun ButtonSectionApi.createStatusView(
        analyticsParamsFactory: AnalyticsParamsFactory,
        analyticsParams: PlusAcquisitionSdkPaymentAnalyticsParams,
        purchaseSubscription: PurchaseCallback,
        plusAcqPay: PaymentDependencies,
        payload: Map<String, Any?>
    ): ButtonSection.Feature = createFeature(view).apply {
        val params = analyticsParamsFactory.create(analyticsParams)
        // The same params object goes to bind and to processSmartOffer, so the UI and the payment
        // report one set of analytics.
        bind(analyticsParams = params) {
            // The block given to purchaseSubscription processes the offer delivered to bind's
            // callback and returns the mapped result.
            purchaseSubscription {
                plusAcqPay.paymentApi.processSmartOffer(
                    offer = it,
                    analyticsParams = params,
                    payload = payload
                ).mapResult()
            }
        }
    }

}
