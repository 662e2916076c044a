/*
 * Collects BIN ranges from digit strings, throws CardValidationError on malformed or reversed
 * input, and returns the ranges sorted by lower bound.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.bridgeToIntOrNull
import com.yandex.xplat.common.sortedWith

public open class CardBinRangeBuilder {

    private val ranges: MutableList<CardBinRange> = mutableListOf()

    private fun parseBin(value: String): Int {
        // Only strings of exactly binLength characters are parsed in base 10; a wrong length and
        // unparsable text both throw the same error.
        return value.takeIf { it.length == CardBinValidator.binLength }?.bridgeToIntOrNull(10)
            ?: throw CardValidationError("Card BIN must contain exactly ${CardBinValidator.binLength} digits")
    }

    public open fun addRange(from: String, to: String): CardBinRangeBuilder {
        val lower = parseBin(from)
        val higher = parseBin(to)
        if (higher < lower) {
            throw CardValidationError("Invalid range specified: $to < $from")
        }

        ranges.add(CardBinRange(lower, higher))

        return this
    }

    public open fun build(): List<CardBinRange> {
        // Ascending lower-bound order is what CardBinValidator's early exit depends on.
        return ranges.sortedWith { lhs, rhs -> lhs.lowerBound() - rhs.lowerBound() }
    }
}
