/*
 * Maps a payment failure to the error reason reported by the payment flow.
 */
package app.flow3

import com.yandex.plus.pay.api.exception.BelveRenApiException
import com.yandex.plus.pay.api.exception.BelveRenNetworkException
import com.yandex.plus.pay.api.exception.BelveRenParseException
import com.yandex.plus.pay.api.exception.BelveRenSslException
import com.yandex.plus.pay.api.exception.BelveRenUnauthorizedException
import com.yandex.plus.pay.ui.api.feature.payment.PlusPaymentFlowErrorReason

internal fun toFlowErrorReason(exception: Throwable): PlusPaymentFlowErrorReason {
    // Only unauthorized and network exceptions get their own reasons. API, parse and SSL
    // exceptions, and any other throwable, all become Unexpected. The first matching branch wins,
    // so order matters only if one of these types extends another.
    return when (exception) {
        is BelveRenApiException,
        is BelveRenParseException,
        is BelveRenSslException -> PlusPaymentFlowErrorReason.Unexpected
        is BelveRenUnauthorizedException -> PlusPaymentFlowErrorReason.Unauthorized
        is BelveRenNetworkException -> PlusPaymentFlowErrorReason.Connection
        else -> PlusPaymentFlowErrorReason.Unexpected
    }
}
