package app.payments.codec

import com.yandex.plus.core.data.pay.PlusSelectPaymentMethodState

/**
 * Renders a payment-method selection state as one line of text; for example, a Success whose
 * method id is "card-1" gives "success: card-1".
 */
internal fun PlusSelectPaymentMethodState.describe(): String = when (this) {
    is PlusSelectPaymentMethodState.Success -> "success: ${paymentMethod.id}"
    is PlusSelectPaymentMethodState.Error -> "error: message=$message, code=$code, status=$status, kind=$kind"
    // Cancel and Started are matched by equality, not by an is type check.
    PlusSelectPaymentMethodState.Cancel -> "cancelled"
    PlusSelectPaymentMethodState.Started -> "started"
    is PlusSelectPaymentMethodState.NonTerminalError -> "not terminal error: message=$message, code=$code, status=$status, kind=$kind"
}
