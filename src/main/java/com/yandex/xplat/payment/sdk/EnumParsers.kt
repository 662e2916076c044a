package com.yandex.xplat.payment.sdk

/**
 * Reads the enums the backend sends as strings; an unknown string gives null.
 */
object EnumParsers {
    fun parseYaBankCardType(value: String): YaBankCardType? =
        YaBankCardType.values().firstOrNull { it.value == value }
}
