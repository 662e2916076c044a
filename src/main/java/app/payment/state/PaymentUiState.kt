/*
 * Payment UI states; both flagged states default enabled to false.
 */
package app.payment.state

sealed class PaymentUiState {
    object Idle : PaymentUiState()
    class Enabled(val enabled: Boolean = false) : PaymentUiState()
    class Limited(val limit: Int?, val enabled: Boolean = false) : PaymentUiState()
}
