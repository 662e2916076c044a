/*
 * Converts a billing result into the app's own response type, turning the numeric response code
 * into a named code and carrying the debug message over.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.yandex.plus.pay.inapp.google.common.internal.operation.BelveRenGoogleBillingResponse

// Maps the raw billing response code to the BelveRen response code.
internal fun BillingResult.toBelveRenGoogleResponse(): BelveRenGoogleBillingResponse {
    // Any code not listed falls to UNKNOWN. For example, 0 gives OK, 7 gives ITEM_ALREADY_OWNED
    // and 8 gives UNKNOWN.
    val code = when (responseCode) {
        12 -> BelveRenGoogleBillingResponse.Code.NETWORK_ERROR
        -1 -> BelveRenGoogleBillingResponse.Code.SERVICE_DISCONNECTED
        0 -> BelveRenGoogleBillingResponse.Code.OK
        1 -> BelveRenGoogleBillingResponse.Code.USER_CANCELED
        2 -> BelveRenGoogleBillingResponse.Code.SERVICE_UNAVAILABLE
        3 -> BelveRenGoogleBillingResponse.Code.BILLING_UNAVAILABLE
        4 -> BelveRenGoogleBillingResponse.Code.ITEM_UNAVAILABLE
        5 -> BelveRenGoogleBillingResponse.Code.DEVELOPER_ERROR
        6 -> BelveRenGoogleBillingResponse.Code.ERROR
        7 -> BelveRenGoogleBillingResponse.Code.ITEM_ALREADY_OWNED
        else -> BelveRenGoogleBillingResponse.Code.UNKNOWN
    }
    // The debugMessage is passed through unchanged.
    return BelveRenGoogleBillingResponse(
        code = code,
        debugMessage = debugMessage
    )
}
