/*
 * Converts a selection result into the matching select-method state one to one, copying every
 * error field. buttonText is used only for Success; Error and Cancel ignore it. Because the when
 * is exhaustive over the sealed interface, a new result subtype will not compile until it is
 * mapped here.
 */
package app.paymentselect

import com.yandex.plus.core.data.pay.PlusSelectPaymentMethodState

fun PaymentSelectionResult.toSelectState(buttonText: String): PlusSelectPaymentMethodState {
    return when (this) {
        is PaymentSelectionResult.Success -> PlusSelectPaymentMethodState.Success(
            buttonText = buttonText,
            paymentMethod = paymentMethod
        )
        is PaymentSelectionResult.Error -> PlusSelectPaymentMethodState.Error(
            message = message,
            code = code,
            status = status,
            kind = kind,
            trigger = trigger
        )
        PaymentSelectionResult.Cancel -> PlusSelectPaymentMethodState.Cancel
    }
}
