/*
 * Holds a top-up amount with its display text as a value compared by both fields.
 */
package app.payment.state

import java.math.BigDecimal

class TopUpSum(val amount: BigDecimal, val formatted: String) {
    /**
     * Uses signum, so zero at any scale, such as 0.00, counts as zero.
     */
    val isNonZero
        get() = amount.signum() != 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopUpSum) return false

        // BigDecimal equality includes scale, so sums of 1.0 and 1.00 are unequal.
        if (amount != other.amount) return false
        if (formatted != other.formatted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + formatted.hashCode()
        return result
    }

    override fun toString(): String {
        return "SumToTopUp(amount=$amount, formatted=$formatted)"
    }

    companion object Factory {
        fun zeroFor(currency: String): TopUpSum {
            // zeroFor("X") yields amount 0 with formatted text "0 X".
            return TopUpSum(BigDecimal.ZERO, BigDecimal.ZERO.toString() + " " + currency)
        }
    }
}
