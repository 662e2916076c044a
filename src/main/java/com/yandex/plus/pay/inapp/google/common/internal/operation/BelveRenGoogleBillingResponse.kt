package com.yandex.plus.pay.inapp.google.common.internal.operation

/**
 * Response model with only necessary info about billing state
 * response data can be in addition
 *
 * @param code — billing response code
 * @param debugMessage – debug message that intended to be used while debugging process, but not for
 * final user client
 */
public data class BelveRenGoogleBillingResponse(
    val code: Code,
    val debugMessage: String
) {

    /**
     * Billing result codes in local form. Only OK counts as success in awaitResult; any other code
     * becomes a BillingException.
     */
    public enum class Code {
        OK,
        NETWORK_ERROR,
        SERVICE_DISCONNECTED,
        BILLING_UNAVAILABLE,
        SERVICE_UNAVAILABLE,
        ITEM_UNAVAILABLE,
        DEVELOPER_ERROR,
        ERROR,
        ITEM_ALREADY_OWNED,
        USER_CANCELED,
        PAYMENT_TIMEOUT,
        PURCHASE_UNSPECIFIED_STATE,
        NOT_ENOUGH_FUNDS,
        UNKNOWN
    }
}
