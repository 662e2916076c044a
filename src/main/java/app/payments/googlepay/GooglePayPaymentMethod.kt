/*
 * Acts as the payment flow's order-details callback for Google Pay: each onOrderDetails call hands
 * the order and its completion straight to GooglePayWrapper.pay, which reports either a
 * GooglePayToken or a PaymentKitError.
 */
package app.payments.googlepay

import app.payment.sdk.PaymentFlow
import com.yandex.payment.sdk.core.data.GooglePayToken
import com.yandex.payment.sdk.core.data.OrderDetails
import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.utils.u_2
import com.yandex.xplat.payment.sdk.i2_2

class GooglePayPaymentMethod(
    private val wrapper: GooglePayWrapper,
    private val payBinding: i2_2,
    private val availabilityChecker: GooglePayLauncher.ReadyToPayChecker
): PaymentFlow.OrderDetailsCallback {
    override fun onOrderDetails(
        orderDetails: OrderDetails,
        completion: u_2<GooglePayToken, PaymentKitError>
    ) {
        wrapper.pay(orderDetails, completion)
    }
}
