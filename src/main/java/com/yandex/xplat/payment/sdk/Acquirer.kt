/*
 * Lists the known acquirers; each entry's string value is also its toString output.
 */
package com.yandex.xplat.payment.sdk

public enum class Acquirer(public val value: String) {
    kassa("kassa");

    override fun toString(): String {
        return value
    }
}
