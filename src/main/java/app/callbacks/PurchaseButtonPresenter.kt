/*
 * Turns the outcome of an SDK acquisition into UI updates, analytics and payment starts.
 * ResultListener callbacks enter through onAccepted, onRejected or onDismissed. The first two read
 * the state's nativeButtonOffer and send events through the reporter. When the user is authorized,
 * they may call startPaymentFlow, which reports and then launches the facade's payment in the
 * shared coroutine scope. onRejected also builds a NativePayButtonConfig with buildButtonState and
 * hands it to showSdkPayButton. isChangeFlow is fixed at construction and affects the loading
 * flag, extra reporting and whether payment starts.
 */
package app.callbacks

import analytics.PurchaseButtonReporter
import app.nativepay.NativePayButtonConfig
import app.purchase.PaySdkAdapterPaymentFacade
import auth.AuthorizationInteractor
import com.yandex.plus.home.feature.webviews.internalapi.analytics.payment.BelveRenButtonDiagnostic
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.PurchaseStatusTypeDto
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.PurchaseTypeDto
import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter.CompositeOffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import plus.acquisition.AcquisitionState.ConfiguredAcquisition
import java.math.BigDecimal

internal class PurchaseButtonPresenter(
    private val coroutineScope: CoroutineScope,
    private val purchaseButtonGodReporter: PurchaseButtonReporter,
    private val paySdkAdapterPaymentFacade: PaySdkAdapterPaymentFacade,
    private val authorizationInteractor: AuthorizationInteractor,
    private val isChangeFlow: Boolean,
    private val showSdkPayButton: (state: NativePayButtonConfig) -> Unit,
    private val onClose: (() -> Unit)?
) : ResultListener {

    private fun buildButtonState(
        configuration: SubscriptionConfiguration,
        offer: CompositeOffer,
        canStartAutoPayment: Boolean
    ): NativePayButtonConfig {
        // compareTo ignores scale, so an amount of 0.00 counts as a trial where equals would not;
        // first() throws if invoices is empty.
        val isTrial = offer.invoices.first().w0().amount.compareTo(BigDecimal.ZERO) == 0
        val buttonText = offer.O0()?.buttonText
        val buttonTextWithDetails = offer.O0()?.buttonTextWithDetails
        // If c1() is null, both texts come from the first option offer, so optionOffers must then
        // be non-empty.
        val (mainText, additionalText) = offer.c1()
            ?.let { it.text to it.additionalText }
            ?: (offer.optionOffers.first().let { it.text to it.additionalText })
        return NativePayButtonConfig(
            configuration = configuration,
            mainText = mainText,
            subText = if (buttonTextWithDetails == null) additionalText else buttonTextWithDetails,
            buttonText = buttonText,
            isTrial = isTrial,
            loadingVisibility = canStartAutoPayment || isChangeFlow,
        )
    }

    private fun startPaymentFlow(
        trackId: String,
        configuration: SubscriptionConfiguration,
        offer: CompositeOffer,
    ) {
        // The start event is reported synchronously, before the payment is launched; the payment
        // runs asynchronously and ends if the scope is cancelled.
        purchaseButtonGodReporter.reportPaymentFlowStarted(trackId)
        coroutineScope.launch {
            paySdkAdapterPaymentFacade.startPayment(trackId, configuration, offer)
        }
    }

    private fun toPurchaseType(method: SubscriptionConfiguration.Subscription.PaymentMethod): PurchaseTypeDto {
        // Exhaustive one-to-one mapping, so a new PaymentMethod constant will not compile until it
        // is mapped here.
        return when (method) {
            SubscriptionConfiguration.Subscription.PaymentMethod.NATIVE -> PurchaseTypeDto.NATIVE
            SubscriptionConfiguration.Subscription.PaymentMethod.IN_APP -> PurchaseTypeDto.INAPP
            SubscriptionConfiguration.Subscription.PaymentMethod.UNKNOWN -> PurchaseTypeDto.UNKNOWN
        }
    }

    override fun onAccepted(state: ConfiguredAcquisition.SdkAcquisition) {
        val nativeButtonOffer = state.nativeButtonOffer
        // With no offer nothing is reported and nothing starts.
        if (nativeButtonOffer != null) {
            val trackId = nativeButtonOffer.trackId
            val offer = nativeButtonOffer.compositeOffer
            val purchaseType = toPurchaseType(state.subscriptionConfig.f().e())
            // purchaseStarted runs in a launched coroutine, so it may finish after the two
            // synchronous reports below.
            coroutineScope.launch { purchaseButtonGodReporter.purchaseStarted(offer) }
            purchaseButtonGodReporter.reportAccepted(state)
            purchaseButtonGodReporter.reportPurchase(trackId, purchaseType)
            // Without authorization only the reports above are sent.
            if (authorizationInteractor.isAuthorized()) {
                startPaymentFlow(trackId, state.subscriptionConfig, offer)
            }
        }
    }

    override fun onRejected(state: ConfiguredAcquisition.SdkAcquisition) {
        val purchaseType = toPurchaseType(state.subscriptionConfig.f().e())
        val nativeButtonOffer = state.nativeButtonOffer
        // With an offer, the button is shown and a SUCCESS status is reported before any branch.
        // Without one, only the FAILURE status and diagnostic in the else branch are sent.
        if (nativeButtonOffer != null) {
            val trackId = nativeButtonOffer.trackId
            val subscriptionConfig = state.subscriptionConfig
            val offer = nativeButtonOffer.compositeOffer
            val canStartAutoPayment = nativeButtonOffer.canStartAutoPayment
            showSdkPayButton(
                buildButtonState(
                    subscriptionConfig,
                    offer,
                    canStartAutoPayment
                )
            )
            purchaseButtonGodReporter.reportStatus(
                trackId = trackId,
                dto = purchaseType,
                status = PurchaseStatusTypeDto.SUCCESS
            )
            // An auto payment gets only the auto-payment report. Otherwise the success events are
            // sent, plus a purchase report in the change flow.
            if (canStartAutoPayment) {
                purchaseButtonGodReporter.reportAutoPayment(trackId, purchaseType, offer)
            } else {
                coroutineScope.launch {
                    purchaseButtonGodReporter.purchaseSucceeded(offer)
                }
                purchaseButtonGodReporter.reportSuccess(subscriptionConfig, offer)
                if (isChangeFlow) {
                    purchaseButtonGodReporter.reportPurchase(trackId, purchaseType)
                }
            }
            if (authorizationInteractor.isAuthorized()) {
                // Example: canStartAutoPayment false, isChangeFlow true, authorized. The success
                // reports and reportPurchase are sent, the button shows its loader, and payment
                // starts here.
                val isTrueFlow = canStartAutoPayment || isChangeFlow
                if (isTrueFlow) {
                    startPaymentFlow(
                        trackId = trackId,
                        configuration = subscriptionConfig,
                        offer = offer,
                    )
                }
            }
        } else {
            // No trackId is passed here because no offer exists to supply one; the error comes
            // from subscriptionInfo.
            purchaseButtonGodReporter.reportStatus(
                dto = purchaseType,
                status = PurchaseStatusTypeDto.FAILURE,
                error = state.subscriptionInfo.error
            )
            purchaseButtonGodReporter.reportDiagnostic(
                BelveRenButtonDiagnostic.ButtonType.NATIVE_SDK,
                BelveRenButtonDiagnostic.PaymentType.SELRELIA
            )
        }
    }

    override fun onDismissed() {
        // Does nothing when no onClose was supplied.
        onClose?.invoke()
    }
}
