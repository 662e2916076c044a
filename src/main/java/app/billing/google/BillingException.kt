/*
 * Maps a billing response to a typed BillingError, so callers can react by category instead of by
 * raw response code.
 */
package app.billing.google

import com.yandex.plus.pay.inapp.google.common.internal.operation.BelveRenGoogleBillingResponse
import errors.BillingError
import errors.DeveloperError
import errors.ItemAlreadyOwnedError
import errors.ItemUnavailableError
import errors.NetworkError
import errors.NotEnoughFundsError
import errors.PurchaseUnspecifiedError
import errors.ServiceUnavailableError
import errors.UserCanceledError

fun BelveRenGoogleBillingResponse.toPaymentError(): BillingError = when (a()) {
    // Both connection-level codes collapse into one NetworkError, so callers cannot tell a network
    // failure from a dropped service connection.
    BelveRenGoogleBillingResponse.Code.NETWORK_ERROR,
    BelveRenGoogleBillingResponse.Code.SERVICE_DISCONNECTED,
    -> NetworkError()

    BelveRenGoogleBillingResponse.Code.BILLING_UNAVAILABLE,
    BelveRenGoogleBillingResponse.Code.SERVICE_UNAVAILABLE,
    -> ServiceUnavailableError()

    BelveRenGoogleBillingResponse.Code.ITEM_UNAVAILABLE -> ItemUnavailableError()
    // Generic errors, developer errors, payment timeouts and any code not listed here all become
    // DeveloperError built from b(), so new codes never fail the match.
    BelveRenGoogleBillingResponse.Code.DEVELOPER_ERROR,
    BelveRenGoogleBillingResponse.Code.ERROR,
    -> DeveloperError(b())

    BelveRenGoogleBillingResponse.Code.ITEM_ALREADY_OWNED -> ItemAlreadyOwnedError()
    BelveRenGoogleBillingResponse.Code.USER_CANCELED -> UserCanceledError()
    BelveRenGoogleBillingResponse.Code.PAYMENT_TIMEOUT -> DeveloperError(b())
    BelveRenGoogleBillingResponse.Code.PURCHASE_UNSPECIFIED_STATE -> PurchaseUnspecifiedError()
    BelveRenGoogleBillingResponse.Code.NOT_ENOUGH_FUNDS -> NotEnoughFundsError()
    else -> DeveloperError(b())
}
