/*
 * Drives one payment-method selection and exposes its progress as a StateFlow. Construction sets
 * the state to Started and launches a coroutine. That coroutine creates the payment launcher
 * lazily, runs PaymentKitResultContract through the shared ActivityResultLauncher and maps the
 * outcome to the final state. Error events reported by the launcher while this runs replace the
 * state with a NonTerminalError, and the final result overwrites whatever was set before it.
 */
package payments.sdk.bridge

import android.content.Context
import app.payment.bind.BindIntentProvider
import app.payment.bind.PaymentKitEvent
import app.paymentselect.PaymentSelectionResult
import app.paymentselect.toSelectState
import com.yandex.payment.sdk.R
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.plus.core.data.pay.PlusSelectPaymentMethodState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import payment2.PaymentLauncher
import paymentmethod.mapping.PaymentMethodMapper
import plus.payment.PaymentUser
import plus.payment.SelectPaymentMethodStore
import resultlauncher.ActivityResultLauncher

class SelectPaymentMethodViewModel(
    private val paymentKitFactory: PaymentLauncher,
    private val context: Context,
    private val user: PaymentUser,
    private val merchantId: String?,
    private val merchantName: String?,
    private val sourceTag: String?,
    private val paymentMethodsMapper: PaymentMethodMapper,
    ioDispatcher: CoroutineDispatcher
) : SelectPaymentMethodStore {

    private val scope = CoroutineScope(ioDispatcher)

    private val mutableState = MutableStateFlow<PlusSelectPaymentMethodState>(PlusSelectPaymentMethodState.Started)

    override val state: StateFlow<PlusSelectPaymentMethodState> = mutableState.asStateFlow()

    /**
     * The launcher is built at most once, on the first getPaymentKit call, which happens inside
     * the coroutine rather than during construction.
     */
    private val paymentKitLazy = lazy { createPaymentKit() }

    /**
     * Runs after the properties above are initialized, which loadPaymentResult needs because it
     * uses scope, mutableState and paymentKitLazy.
     */
    init {
        loadPaymentResult()
    }

    private fun createPaymentKit(): BindIntentProvider {
        // The event callback is this view model's handler, so events from this launcher reach
        // mutableState.
        return paymentKitFactory.buildLauncher(
            activity = context,
            user = user,
            merchantId = merchantId,
            merchantName = merchantName,
            sourceTag = sourceTag,
            canBeShared = false,
            onEvent = ::handlePaymentKitEvent,
            hasSpasibo = true
        )
    }

    private fun getPaymentKit(): BindIntentProvider {
        return paymentKitLazy.value
    }

    /**
     * Only error events change the state; every other event is ignored.
     */
    private fun handlePaymentKitEvent(event: PaymentKitEvent) {
        when (event) {
            is PaymentKitEvent.PaymentKitErrorEvent -> onError(event.error)
            else -> {}
        }
    }

    private fun onError(error: PaymentKitError) {
        mutableState.value = PlusSelectPaymentMethodState.NonTerminalError(
            error.message,
            error.a(),
            error.d(),
            error.b().name,
            error.e().name
        )
    }

    /**
     * Any failure while reading the string resource gives an empty label instead of failing the
     * whole result mapping.
     */
    private fun readBindCardText(context: Context): String {
        return runCatching {
            context.getString(R.string.paymentsdk_bind_card_button)
        }.getOrDefault("")
    }

    private fun loadPaymentResult() {
        mutableState.value = PlusSelectPaymentMethodState.Started
        scope.launch {
            val paymentLauncher = ActivityResultLauncher.getInstance()
            // If launchForResult returns a failure, the selection is treated as cancelled.
            val result = paymentLauncher.launchForResult(contract = PaymentKitResultContract(getPaymentKit(), paymentMethodsMapper), input = Unit)
                .getOrDefault(PaymentSelectionResult.Cancel)

            mutableState.value = result.toSelectState(readBindCardText(context))
        }
    }
}
