/*
 * Checks whether any payment method in a response equals the given name, stopping at the first
 * match.
 */
package com.yandex.xplat.payment.sdk

object ResponseUtils {

    @JvmStatic
    fun containsMethod(response: ApiResponse2, method: String): Boolean {
        for (methodWithPayload in response.paymentMethods) {
            if (methodWithPayload.paymentMethod == method) {
                return true
            }
        }
        return false
    }
}
