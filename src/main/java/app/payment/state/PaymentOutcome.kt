/*
 * Closed set of payment results: a plain finish or cancel, boolean confirmations, an SBP operation
 * with a cancellable flag and optional message, a kit error, a retry count, or offered methods
 * with an optional preselection.
 */
package app.payment.state

import com.yandex.payment.common.sbp.SbpOperation
import com.yandex.payment.sdk.core.data.PaymentKitError

sealed class PaymentOutcome {
    object Finished : PaymentOutcome()
    object Cancelled : PaymentOutcome()
    class Confirmed(val confirmed: Boolean) : PaymentOutcome()
    class DualFlags(val primary: Boolean, val secondary: Boolean = false) : PaymentOutcome()
    class SbpResult(
        val sbpOperation: SbpOperation,
        val cancellable: Boolean,
        val message: String? = null
    ) : PaymentOutcome()
    class Failed(val error: PaymentKitError) : PaymentOutcome()
    class Retrying(val attempts: Int) : PaymentOutcome()
    class MethodsAvailable(val methods: List<*>, val preselected: Int?) : PaymentOutcome()
}
