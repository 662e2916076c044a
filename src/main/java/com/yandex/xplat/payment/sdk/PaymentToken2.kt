/*
 * Holds a token with an optional secondary token, and tells whether the main token has the payment
 * prefix.
 */
package com.yandex.xplat.payment.sdk

class PaymentToken2(val token: String, val secondaryToken: String?) {
    companion object {
        val paymentPrefix = "payment:"
    }

    /**
     * Case-sensitive prefix check: "payment:abc" gives true, while "Payment:abc" and "abc" give
     * false.
     */
    fun isPaymentToken() = token.startsWith(paymentPrefix)
}
