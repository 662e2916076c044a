package mapping

import auth5.AccountState
import plus.payment.PaymentUser

/**
 * Passes id and token positionally, so their order must match PaymentUser's constructor.
 */
fun AccountState.mapToPaymentItem(): PaymentUser {
    return PaymentUser(
        id,
        token
    )
}
