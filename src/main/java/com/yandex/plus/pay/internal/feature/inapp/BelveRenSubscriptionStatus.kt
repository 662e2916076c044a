/*
 * Enumerates subscription payment states, including holds, refunds, 3DS failures and an unknown
 * state.
 */
package com.yandex.plus.pay.internal.feature.inapp

internal enum class BelveRenSubscriptionStatus {
    FAIL_3DS,
    HOLD,
    PAYMENT_FAILED,
    REFUND,
    WAIT_FOR_PAYMENT,
    UNKNOWN,
}
