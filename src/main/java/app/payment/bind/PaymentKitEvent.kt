package app.payment.bind

import com.yandex.payment.sdk.core.data.PaymentKitError

/**
 * What the payment kit reports while its screen is open; an error here does not end the flow.
 */
sealed class PaymentKitEvent {
    class PaymentKitErrorEvent(val error: PaymentKitError) : PaymentKitEvent()
}
