package app.result

import app.pay.results.PaymentResult
import kotlinx.coroutines.flow.Flow

/**
 * The purchase results emitted so far, for whoever shows them.
 */
interface ResultSink {

    val eventFlow: Flow<PaymentResult>
}
