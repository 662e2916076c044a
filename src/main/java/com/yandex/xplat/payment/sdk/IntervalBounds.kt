/*
 * Holds an interval's start text and an end text that may be null.
 */
package com.yandex.xplat.payment.sdk

internal open class IntervalBounds(
    val intervalStart: String,
    val intervalEnd: String?,
)
