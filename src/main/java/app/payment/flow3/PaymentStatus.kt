/*
 * Models each state of a payment, from the waiting phases through a web action to success, error
 * or cancellation.
 */
package app.payment.flow3

sealed interface PaymentStatus {
    data object Waiting : PaymentStatus
    data object SyncWaiting : PaymentStatus
    data object CompleteWaiting : PaymentStatus
    data class Success(
        val invoiceId: String,
        val paymentMethodId: String? = null,
    ) : PaymentStatus
    data class WebAction(
        val url: String,
        val qrCodeParams: app.payment.flow3.PlusSelreliaQrCodeParams
    ) : PaymentStatus

    /**
     * invoiceId may be null here, unlike in Success.
     */
    data class Error(
        val invoiceId: String?,
        val reason: PaymentError
    ) : PaymentStatus
    data object Cancel : PaymentStatus
}
