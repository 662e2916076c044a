/*
 * Lists the payment method kinds, and toString gives each kind's wire string, e.g. Card gives
 * card.
 */
package com.yandex.xplat.payment.sdk

enum class PaymentMethodType(val value: String) {
    SbpToken("sbp_token"),
    Card("card")
    ;

    override fun toString(): String {
        return value
    }
}
