package com.yandex.plus.pay.api.exception

/**
 * Why the payment gateway failed an invoice's payment, by the gateway's error code; [UNKNOWN] when
 * the payment carries no code or one not listed here.
 */
public enum class BelveRenPaymentGatewayErrorKind {
    PAYMENT_TIMEOUT,
    BLACKLISTED,
    EXPIRED_CARD,
    USER_CANCELLED,
    RESTRICTED_CARD,
    FAIL_3DS,
    NOT_ENOUGH_FUNDS,
    INVALID_XRF_TOKEN,
    OPERATION_CANCELLED,
    AUTH_REJECT,
    TIMEOUT_NO_SUCCESS,
    TRANSACTION_NOT_PERMITTED,
    LIMIT_EXCEEDED,
    UNEXPECTED,
    UNKNOWN,
}
