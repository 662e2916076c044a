/*
 * Two constants whose toString returns the lowercase value, such as "primary" for PRIMARY.
 */
package com.yandex.xplat.payment.sdk

internal enum class DivCardJson(val value: String) {
    PREDEFINED("predefined"), PRIMARY("primary");

    override fun toString() = this.value
}
