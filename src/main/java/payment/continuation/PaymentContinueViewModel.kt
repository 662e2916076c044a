/*
 * Holds the state of a continuing payment, chosen once in init from the polling holder's current
 * state. Loading starts listening, Failed and Succeeded map straight to Error and Status, and any
 * other state throws. While loading, a web listener is attached to the callbacks holder and a
 * polling listener awaits the result. Both listeners call the host's ContinueCallbacks directly
 * instead of updating state. onCleared attaches null to the callbacks holder.
 */
package payment.continuation

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.core.utils.PaymentCallback
import com.yandex.payment.sdk.model.PaymentCallbacksHolder
import com.yandex.payment.sdk.model.PaymentPollingHolder
import com.yandex.payment.sdk.model.SdkComponentHolder
import com.yandex.xplat.payment.sdk.MethodRequest
import payment.flow.PaymentCallbacks

internal class PaymentContinueViewModel(
    paymentCallbacksHolder: PaymentCallbacksHolder,
    paymentPollingHolder: PaymentPollingHolder,
    continueCallbacks: PaymentContinueFragment.ContinueCallbacks
) : ViewModel() {
    sealed class ContinueState {
        object Loading : ContinueState()

        class Error(val error: PaymentKitError) : ContinueState()

        class Status(val statusRes: Int) : ContinueState()
    }

    private val callbacks = continueCallbacks

    private val callbacksHolder = paymentCallbacksHolder

    private val stateData = MutableLiveData<ContinueState>()

    val state: LiveData<ContinueState>
        get() = stateData

    private val webListener = PaymentWebListener()

    private val pollingListener = PaymentPollingListener()

    init {
        // Branching on this snapshot means only a payment still loading needs listeners; finished
        // ones are turned into state at once.
        val pollingState = paymentPollingHolder.state
        when (pollingState) {
            is PaymentPollingHolder.PollingState.Loading -> {
                stateData.p(ContinueState.Loading)
                paymentCallbacksHolder.attachDelegate(webListener, true)
                paymentPollingHolder.awaitResult(pollingListener)
            }

            is PaymentPollingHolder.PollingState.Failed -> {
                stateData.p(ContinueState.Error(pollingState.error))
            }

            is PaymentPollingHolder.PollingState.Succeeded -> {
                stateData.p(ContinueState.Status(getStatusMessageRes(pollingState.result)))
            }

            else -> {
                // Creating this view model with no payment in progress fails here.
                throw IllegalStateException("ContinuePayment without active payment")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Attaching null replaces webListener, so the holder stops forwarding web events to a
        // cleared view model.
        callbacksHolder.attachDelegate(null)
    }

    /**
     * WAIT_FOR_PROCESSING maps to the component's processingMessageRes; any other result, e.g. a
     * completed payment, maps to defaultMessageRes.
     */
    private fun getStatusMessageRes(result: PaymentPollingResult): Int {
        return when (result) {
            PaymentPollingResult.WAIT_FOR_PROCESSING -> SdkComponentHolder.getComponent().processingMessageRes
            else -> SdkComponentHolder.getComponent().defaultMessageRes
        }
    }

    private inner class PaymentWebListener : PaymentCallbacks {
        override fun onChallengeRequired(challengeType: String) {
            callbacks.onChallengeRequired()
        }

        override fun onLoadingFinished() {
            callbacks.hideProgress()
        }

        /**
         * Mobile payment challenges and dismissal are ignored on this screen.
         */
        override fun onMobilePaymentChallenge(mobilePaymentChallenge: MethodRequest) {
        }

        override fun openUrl(url: Uri, trustedUrls: List<String>) {
            callbacks.openWebUrl(url.toString(), trustedUrls)
        }

        override fun openUntrustedUrl(url: Uri) {
            // An untrusted URL is opened like any other but with an empty trusted list.
            openUrl(url, emptyList())
        }

        override fun onDismiss() {
        }

        override fun onComplete() {
            // Do nothing here. Final status will be shown by pollingListener
        }
    }

    private inner class PaymentPollingListener : PaymentCallback<PaymentPollingResult, PaymentKitError> {
        /**
         * The final result goes to the host directly rather than through state, so renderState in
         * the fragment does not run for it.
         */
        override fun onSuccess(value: PaymentPollingResult) {
            val statusRes = getStatusMessageRes(value)
            callbacks.showStatusMessage(statusRes)
        }

        override fun onError(error: PaymentKitError) {
            callbacks.showError(error)
        }
    }
}
