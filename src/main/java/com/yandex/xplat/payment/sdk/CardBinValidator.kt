/*
 * Checks whether the leading digits of a card number fall within one of the configured BIN ranges.
 * It returns null on a match and the supplied error holder otherwise. A full eight-digit prefix is
 * compared against the ranges directly. A shorter, partial entry is compared against each range
 * cut down to the same number of digits, so input can be checked while it is still being typed.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.bridgeSubstring
import com.yandex.xplat.common.bridgeToInt

internal open class CardBinValidator(
    private val ranges: List<CardBinRange>,
    private val validationError: ValueHolder
) : BaseValidator() {

    override fun validate(value: PaymentDataFactory) : ValueHolder? {
        return validate(value as CardBinField)
    }

    open fun validate(field: CardBinField): ValueHolder? {
        if (field.value.length < 1) {
            return validationError
        }

        val bin = field.value.bridgeSubstring(0, BIN_LENGTH)
        val value = bin.bridgeToInt() ?: return validationError

        // For example, the entry 4276 needs padding 4, so the range 42760000–42769999 reduces to
        // 4276–4276 and matches.
        if (bin.length < BIN_LENGTH) {
            val paddingRequired = BIN_LENGTH - bin.length
            for (range in ranges) {
                if (matchesRange(range, value, paddingRequired)) {
                    return null
                }
            }
            return validationError
        }

        // Assumes the ranges are sorted ascending by lower bound, as CardBinRangeBuilder.build
        // yields them; once the value is below one range's start, no later range can contain it.
        ranges.forEach { range ->
            if (value < range.lowerBound()) {
                return validationError
            }

            if (value >= range.lowerBound() && value <= range.upperBound()) {
                return null
            }
        }

        return validationError
    }

    private fun matchesRange(
        range: CardBinRange,
        value: Int,
        paddingRequired: Int
    ): Boolean {
        var reducedLowerBound = range.lowerBound();
        var reducedUpperBound = range.upperBound();

        for (i in 0 until paddingRequired) {
            // Integer division drops one trailing digit per step; for example, 42769999 becomes
            // 4276 after four steps.
            reducedLowerBound /= 10;
            reducedUpperBound /= 10;
        }

        return value >= reducedLowerBound && value <= reducedUpperBound;
    }

    internal companion object {
        private const val BIN_LENGTH = 8

        /**
         * Exposes the eight-digit length so that CardBinRangeBuilder enforces the same BIN length.
         */
        val binLength: Int
            get() = BIN_LENGTH
    }
}
