/*
 * Runs SBP payment-method selection and exposes its state as a StateFlow. On construction it sets
 * Started and launches SbpPaymentResultContract through ResultLauncher on the IO scope. The
 * payment kit is built lazily on first use, with handleEvent as its event listener. Error events
 * from the kit during selection become NonTerminalError. The final result, or Cancel if the launch
 * fails, is mapped by toSelectState to the next state.
 */
package payment.sbp

import android.content.Context
import app.payment.bind.BindIntentProvider
import app.payment.bind.PaymentKitEvent
import app.paymentselect.PaymentSelectionResult
import app.paymentselect.toSelectState
import com.yandex.payment.sdk.R
import com.yandex.plus.core.data.pay.PlusSelectPaymentMethodState
import coroutines.Dispatcher
import coroutines.createScope
import coroutines.launchTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import payment2.PaymentLauncher
import plus.payment.PaymentUser
import plus.payment.SelectPaymentMethodStore
import resultlauncher.ResultLauncher

class PaymentMethodViewModel(
    private val paymentKitFactory: PaymentLauncher,
    private val sbpRedirectUrlProvider: SbpRedirectUrlProvider,
    private val context: Context,
    private val user: PaymentUser,
    private val sessionId: String?,
    private val locale: String?,
    private val environment: String?,
    ioDispatcher: Dispatcher,
) : SelectPaymentMethodStore {

    private val ioScope = createScope(ioDispatcher)

    private val mutableState =
        MutableStateFlow<PlusSelectPaymentMethodState>(PlusSelectPaymentMethodState.Started)

    override val state: StateFlow<PlusSelectPaymentMethodState> = mutableState.asStateFlow()

    /**
     * The launcher is built on first access, inside the coroutine that starts selection. Kotlin's
     * default lazy is synchronized, so it is built at most once.
     */
    private val paymentKitLazy = lazy { createPaymentKit() }

    /**
     * The init block runs after the property initializers above it. This order means mutableState,
     * ioScope and paymentKitLazy already exist when observeSelectMethod uses them.
     */
    init {
        observeSelectMethod()
    }

    /**
     * If the string lookup throws, the label falls back to an empty string instead of failing the
     * state update.
     */
    private fun loadSelectButtonText(context: Context): String {
        return try {
            context.getString(R.string.paymentsdk_select_method_button)
        } catch (throwable: Throwable) {
            ""
        }
    }

    private fun requirePaymentKit(): BindIntentProvider {
        return paymentKitLazy.value
    }

    private fun createPaymentKit(): BindIntentProvider {
        return paymentKitFactory.buildLauncher(
            context = context,
            user = user,
            sessionId = sessionId,
            locale = locale,
            environment = environment,
            enableGoogleLogin = false,
            eventListener = ::handleEvent
        )
    }

    /**
     * Only error events change the state, and other events are ignored. The fields are taken in
     * the same order that SbpPaymentResultContract.parseError uses for
     * PaymentSelectionResult.Error.
     */
    private fun handleEvent(event: PaymentKitEvent) {
        if (event is PaymentKitEvent.PaymentKitErrorEvent) {
            val error = event.error
            mutableState.value = PlusSelectPaymentMethodState.NonTerminalError(
                error.message,
                error.a(),
                error.d(),
                error.b().name,
                error.e().name
            )
        }
    }

    private fun observeSelectMethod() {
        mutableState.value = PlusSelectPaymentMethodState.Started

        ioScope.launchTask {
            // launch returns a Result. Any failure is turned into Cancel, so the coroutine always
            // ends by setting a state.
            val selected = ResultLauncher.getInstance()
                .launch(
                    contract = SbpPaymentResultContract(
                        paymentKit = requirePaymentKit(),
                        redirectUrl = sbpRedirectUrlProvider.getRedirectUrl(),
                    ),
                    input = Unit,
                )
                .getOrElse { PaymentSelectionResult.Cancel }

            // The button label is loaded when the result arrives, and the result replaces whatever
            // state handleEvent set before.
            mutableState.value = selected.toSelectState(loadSelectButtonText(context))
        }
    }
}
