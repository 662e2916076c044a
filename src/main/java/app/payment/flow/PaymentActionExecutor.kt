/*
 * Starts a payment action by passing the selected method, session id and description from
 * PaymentMethodParams to the injected coordinator, along with a callback that holds the same
 * params. When the coordinator answers, the callback sends each success variant to its matching
 * params hook and sends errors to onFailure. Both paths do nothing while params.isAvailable is
 * true.
 */
package app.payment.flow

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentPollingResult
import com.yandex.payment.sdk.core.utils.u_2
import com.yandex.payment.sdk.model.a_2
import com.yandex.payment.sdk.model.m
import com.yandex.payment.sdk.model.r_2
import javax.inject.Inject
import paymentmethods.PaymentMethodParams
import paymentmethods.ViewBindingListener

class PaymentActionExecutor @Inject constructor(
        private val coordinator: m
) : ViewBindingListener {

    override fun execute(params: PaymentMethodParams) {
        coordinator.n(
            params.selectedMethod,
            params.paymentSessionId,
            params.description,
            ResultCallback(params)
        )
    }

    private class ResultCallback(
            private val params: PaymentMethodParams
    ) : u_2<a_2, PaymentKitError> {

        override fun onSuccess(value: a_2) {
            // A success that arrives while isAvailable is true is dropped, and the error path in
            // a() uses the same guard.
            if (params.isAvailable) return
            when (value) {
                is a_2.b_2 -> params.onActionNone(
                    when (value.a()) {
                        // Only WAIT_FOR_PROCESSING selects r(); every other polling result selects
                        // o(), and either value goes to onActionNone.
                        PaymentPollingResult.WAIT_FOR_PROCESSING -> r_2.a.a().r()
                        else -> r_2.a.a().o()
                    }
                )
                is a_2.c_2 -> params.onActionShow3ds(value.b())
                is a_2.a_3 -> params.onActionHide3ds()
                is a_2.d_2 -> params.onActionShowChallenge(value.a())
                // e_2 is matched by equality, not by type, and makes no call.
                a_2.e_2 -> Unit
            }
        }

        override fun a(error: PaymentKitError) {
            if (params.isAvailable.not()) params.onFailure(error)
        }
    }
}
