package com.yandex.xplat.payment.sdk

/**
 * Tells a card's payment system from the first digits of its number: the first system, in
 * [CardFormatRules.getAll] order, one of whose prefix intervals holds the number.
 */
internal class CardPaymentSystemDetector private constructor() {

    fun detect(cardNumber: String): CardPaymentSystem {
        val digits = cardNumber.filter { it.isDigit() }
        for (rules in CardFormatRules.getAll()) {
            if (rules.patterns.any { matches(digits, it) }) {
                return rules.paymentSystem
            }
        }
        return CardPaymentSystem.UNKNOWN
    }

    /**
     * The number's prefix as long as the interval's start is not below it, and its prefix as long
     * as the end is not above it; an interval without an end is the single prefix of its start.
     */
    private fun matches(digits: String, bounds: IntervalBounds): Boolean {
        val start = bounds.intervalStart
        if (digits.length < start.length) {
            return false
        }
        val end = bounds.intervalEnd ?: return digits.startsWith(start)
        if (digits.length < end.length) {
            return false
        }
        val fromStart = digits.substring(0, start.length).toLong()
        val fromEnd = digits.substring(0, end.length).toLong()
        return fromStart >= start.toLong() && fromEnd <= end.toLong()
    }

    companion object {
        private val detector = CardPaymentSystemDetector()

        fun instance(): CardPaymentSystemDetector = detector

        fun getInstance(): CardPaymentSystemDetector = detector
    }
}
