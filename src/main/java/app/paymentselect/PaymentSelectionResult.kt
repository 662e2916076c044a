/*
 * Models the three outcomes of choosing a payment method: the chosen method, an error carrying a
 * message, optional code and status, a kind and a trigger, or cancellation.
 */
package app.paymentselect

import com.yandex.plus.core.data.pay.PlusPaymentMethod

sealed interface PaymentSelectionResult {
    data class Success(val paymentMethod: PlusPaymentMethod) : PaymentSelectionResult
    data class Error(
        val message: String,
        val code: Int?,
        val status: String?,
        val kind: String,
        val trigger: String
    ) : PaymentSelectionResult

    data object Cancel : PaymentSelectionResult
}
