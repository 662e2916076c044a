/*
 * Pairs a purchase token with a replacement strategy: charge the full price, or defer.
 */
package com.yandex.plus.pay.inapp.api

public data class BelveRenInAppReplacementParams(
    val purchaseToken: String,
    val strategy: Strategy
) {
    public enum class Strategy {
        CHARGE_FULL_PRICE,
        DEFERRED
    }
}
