/*
 * Lists the reasons a payment can fail, some of them carrying a kind value from the payment
 * library.
 */
package app.payment.flow3

import com.yandex.plus.pay.api.exception.BelveRenGooglePlayErrorKind
import com.yandex.plus.pay.api.exception.BelveRenPaymentGatewayErrorKind

sealed interface PaymentError {

    object Unknown : PaymentError
    data class GooglePlay(val kind: BelveRenGooglePlayErrorKind) : PaymentError
    data class PaymentGateway(val kind: BelveRenPaymentGatewayErrorKind) : PaymentError
    object NotAvailable : PaymentError
    /**
     * Carries free-text detail for debugging only.
     */
    data class Unexpected(val debugMessage: String) : PaymentError
}
