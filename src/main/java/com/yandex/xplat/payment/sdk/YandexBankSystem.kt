/*
 * Single-value enum whose string form is its value.
 */
package com.yandex.xplat.payment.sdk

enum class YandexBankSystem private constructor(val value: String) {
    YandexBank("YandexBank");

    override fun toString(): String = value
}
