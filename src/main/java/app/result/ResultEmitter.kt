/*
 * Broadcasts payment results to collectors of eventFlow through one shared flow.
 */
package app.result

import app.pay.results.PaymentResult
import app.support.createSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

internal class ResultEmitter: PurchaseResultEmitter, ResultSink {

    private val events = createSharedFlow<PaymentResult>()

    override val eventFlow: Flow<PaymentResult> = events.asSharedFlow()

    /**
     * tryEmit never suspends and its returned Boolean is not checked, so emit returns at once.
     */
    override fun emit(result: PaymentResult) { events.tryEmit(result) }
}
