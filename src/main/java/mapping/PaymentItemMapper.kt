package mapping

import account.AccountState
import plus.payment.PaymentUser

/**
 * Passes id and authToken positionally, so their order must match PaymentUser's constructor.
 */
fun AccountState.mapToPaymentItem(): PaymentUser {
    return PaymentUser(
        id,
        authToken
    )
}
