package app.result

import app.pay.results.PaymentResult

/**
 * Receives the results of purchases started from the web views and the pay buttons.
 */
interface PurchaseResultEmitter {

    fun emit(result: PaymentResult)
}
