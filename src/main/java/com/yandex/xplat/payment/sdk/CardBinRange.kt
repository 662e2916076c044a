package com.yandex.xplat.payment.sdk

/**
 * An inclusive range of eight-digit card BINs.
 */
class CardBinRange(private val lower: Int, private val upper: Int) {
    fun lowerBound(): Int = lower

    fun upperBound(): Int = upper
}
