/*
 * Lists bank list kinds; toString returns the lowercase value, not the constant name.
 */
package com.yandex.xplat.payment.sdk

internal enum class BankListType(val value: String) {
    INSTALLED("installed"),
    OTHER("other"),
    UNKNOWN("unknown");

    override fun toString() = value
}
