/*
 * Holds the result of a payment check, which is either rejected or accepted. Equality, hash code
 * and text form all depend only on that resolution.
 */
package com.yandex.payment.sdk.bank

class CheckPaymentInfo(val resolution: Resolution) {

    sealed class Resolution {
        object Rejected : Resolution()
        object Accepted : Resolution()
    }

    enum class Condition {
        TOPUP,
        IDENTIFICATION,
        KYC
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckPaymentInfo) return false

        // Both Resolution variants are objects without their own equals, so this comparison is by
        // singleton identity.
        if (resolution != other.resolution) return false

        return true
    }

    override fun hashCode(): Int {
        return resolution.hashCode()
    }

    override fun toString(): String {
        return "CheckPaymentInfo(resolution=$resolution)"
    }

}
