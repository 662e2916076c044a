/*
 * Payment outcome: a Success with an untyped value, or an Error.
 */
package payment.flow

import com.yandex.payment.sdk.core.data.PaymentKitError

internal sealed class PaymentResult {
    class Success(val value: Any?) : PaymentResult()
    class Error(val error: PaymentKitError) : PaymentResult()
}
