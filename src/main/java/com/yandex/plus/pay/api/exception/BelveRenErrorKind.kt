/*
 * Kinds of payment failure: card and 3-D Secure rejections, timeouts, cancellations, limits, a
 * token error, a parsing failure and an UNEXPECTED kind.
 */
package com.yandex.plus.pay.api.exception

public enum class BelveRenErrorKind {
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
    FAIL_PAYMENT_PARSING,
    UNEXPECTED,
}
