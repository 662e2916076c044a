package com.yandex.plus.pay.api.exception

/**
 * Why a Google Play purchase failed, by the billing result; [UNKNOWN] for a result not listed here.
 */
public enum class BelveRenGooglePlayErrorKind {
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
    UNKNOWN,
}
