/*
 * Names client platforms; toString returns the value, which matches each constant name.
 */
package com.yandex.xplat.payment.sdk

enum class ClientPlatform(val value: String) {
    android("android"), ios("ios");

    override fun toString() = value
}
