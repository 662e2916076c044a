/*
 * Lists the categories a payment error can fall into, from card, fund and limit problems to
 * cancellation, timeout and SBP bank errors.
 */
package com.yandex.plus.core.data.pay.payment

public enum class PlusTrustPaymentErrorKind {
    UNKNOWN,
    INTERNAL,
    AUTHORIZATION,
    NETWORK,
    FAIL_3DS,
    EXPIRED_CARD,
    RESTRICTED_CARD,
    LIMIT_EXCEEDED,
    NOT_ENOUGH_FUNDS,
    AUTHORIZATION_REJECT,
    CANCELLED,
    USER_CANCELLED,
    SBP_BANKS_NOT_FOUND,
    SBP_START_BANK,
    SBP_BANK_LIST_LOAD,
    PAYMENT_TIMEOUT,
    TRANSACTION_NOT_PERMITTED,
    UNSUPPORTED_PAYMENT_METHOD
}
