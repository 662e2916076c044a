/*
 * Lists the bank card types, each paired with its string value.
 */
package com.yandex.xplat.payment.sdk

enum class YaBankCardType private constructor(val value: String) {
    YANDEX_BANK_PLUS_CARD("YANDEX_BANK_PLUS_CARD"),
    YANDEX_BANK_PRO_CARD("YANDEX_BANK_PRO_CARD"),
    YANDEX_BANK_CREDIT_LIMIT_CARD("YANDEX_BANK_CREDIT_LIMIT_CARD");

    /**
     * Prints the string value rather than the constant name.
     */
    override fun toString(): String = value

}
