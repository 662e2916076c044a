/*
 * Day, week and month frame values; toString returns the raw string.
 */
package com.yandex.xplat.payment.sdk

enum class FamilyInfoFrame(val value: String) {
    day("day"),
    month("month"),
    week("week");

    override fun toString(): String {
        return value
    }

}
