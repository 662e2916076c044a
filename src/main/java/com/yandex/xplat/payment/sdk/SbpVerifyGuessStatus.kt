/*
 * toString returns the stored string, which equals each constant's name.
 */
package com.yandex.xplat.payment.sdk

internal enum class SbpVerifyGuessStatus(val value: String) {
    correct("correct"),
    incorrect("incorrect");

    override fun toString(): String {
        return value
    }
}
