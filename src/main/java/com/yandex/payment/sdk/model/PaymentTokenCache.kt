/*
 * Process-wide single-slot cache that keeps one holders pair tied to one payment token.
 */
package com.yandex.payment.sdk.model

internal object PaymentTokenCache {
    private var paymentToken: String? = null
    private var holders: Pair<*, *>? = null

    fun clear() {
        paymentToken = null
        holders = null
    }

    /**
     * Any token other than the cached one gives null, for example cache "a", ask "b".
     */
    fun getHoldersFor(paymentToken: String): Pair<*, *>? {
        if (paymentToken != PaymentTokenCache.paymentToken) {
            return null
        }

        return holders
    }

    /**
     * First token wins: while one is cached, calls are ignored even for another token, until
     * clear.
     */
    fun cacheHolders(paymentToken: String, holders: Pair<*, *>) {
        if (PaymentTokenCache.paymentToken != null) {
            return
        }

        PaymentTokenCache.paymentToken = paymentToken
        PaymentTokenCache.holders = holders
    }
}
