/*
 * Runs a purchase through the pay SDK adapter and turns its result into reporting, UI callbacks
 * and a published payment result. purchase passes the offer, analytics config, payload and
 * native-payment flag to pay, then routes Success, Failure and Cancelled to one handler each.
 * Every handler reports to the button reporter first. UI callbacks and emitted results happen only
 * when the configuration's purchase type passes isBackendPurchaseType, and they then run on
 * mainDispatcher.
 */
package app.purchase

import app.pay.adapter.PayConfig
import app.pay.results.PaymentResult
import app.result.PurchaseResultEmitter
import com.yandex.plus.home.pay.PayError
import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration
import com.yandex.plus.home.repository.api.model.webconfig.isBackendPurchaseType
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter.CompositeOffer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.invoke
import plusstate.PlusStateInteractor
import reporting.PurchaseButtonReporter
import update.UpdateTargetController

class SdkPayPurchaser(
    private val paySdkAdapter: PlusPaySdkAdapter,
    private val analyticsParams: PayConfig,
    private val payload: Map<String, String>,
    private val purchaseButtonGodReporter: PurchaseButtonReporter,
    private val plusStateInteractor: PlusStateInteractor,
    private val mainDispatcher: CoroutineDispatcher,
    private val hideSdkPayButton: () -> Unit,
    private val showSdkPayError: (PayError) -> Unit,
    private val purchaseResultEmitter: PurchaseResultEmitter,
    private val updateTargetController: UpdateTargetController
) : Purchaser {

    override suspend fun purchase(
        orderId: String,
        configuration: SubscriptionConfiguration,
        offer: CompositeOffer
    ) {
        when (val result = paySdkAdapter.pay(
            offer,
            analyticsParams,
            payload,
            configuration.isNativePayment
        )) {
            is PlusPaySdkAdapter.PayResult.Success -> handleSuccess(orderId, configuration, offer)
            is PlusPaySdkAdapter.PayResult.Failure -> handleError(orderId, configuration, offer, result)
            is PlusPaySdkAdapter.PayResult.Cancelled -> handleCancelled(orderId, configuration, offer)
        }
    }

    /**
     * Cancellation is shown and emitted as PayError.CANCELLED, distinct from the OTHER code used
     * for failures.
     */
    private suspend fun handleCancelled(
        orderId: String,
        configuration: SubscriptionConfiguration,
        offer: CompositeOffer,
    ) {
        purchaseButtonGodReporter.onPaymentCancelled(orderId, configuration, offer)
        if (isBackendPurchaseType(configuration.purchaseSettings.purchaseType)) {
            // Invoking the dispatcher is withContext from kotlinx.coroutines, so this suspends
            // until the UI callback and emit finish on the main dispatcher.
            mainDispatcher {
                val error = PayError.CANCELLED
                showSdkPayError(error)
                purchaseResultEmitter.emit(PaymentResult.Error(error))
            }
        }
    }

    /**
     * For backend purchase types, failures get two reports: the general one and
     * onBackendPaymentFailed. The failure detail is reduced to PayError.OTHER for the UI and the
     * emitted result.
     */
    private suspend fun handleError(
        orderId: String,
        configuration: SubscriptionConfiguration,
        offer: CompositeOffer,
        failure: PlusPaySdkAdapter.PayResult.Failure,
    ) {
        purchaseButtonGodReporter.onPaymentFailed(orderId, configuration, offer, failure)
        if (isBackendPurchaseType(configuration.purchaseSettings.purchaseType)) {
            purchaseButtonGodReporter.onBackendPaymentFailed(configuration, failure)
            mainDispatcher {
                val error = PayError.OTHER
                showSdkPayError(error)
                purchaseResultEmitter.emit(PaymentResult.Error(error))
            }
        }
    }

    private suspend fun handleSuccess(
        orderId: String,
        configuration: SubscriptionConfiguration,
        offer: CompositeOffer,
    ) {
        purchaseButtonGodReporter.onPaymentSucceeded(orderId, configuration, offer)
        if (isBackendPurchaseType(configuration.purchaseSettings.purchaseType)) {
            mainDispatcher {
                hideSdkPayButton()
                // Success emits Idle rather than a success value, after hiding the pay button, and
                // then asks plusStateInteractor to refresh.
                purchaseResultEmitter.emit(PaymentResult.Idle)
                plusStateInteractor.refresh()
            }
        }
        // Runs for every purchase type, and only after the main-dispatcher block has finished,
        // since that block suspends. Non-backend successes reach this call right after reporting.
        updateTargetController.update()
    }
}
