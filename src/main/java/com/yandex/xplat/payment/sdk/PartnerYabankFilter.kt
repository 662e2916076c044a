/*
 * Accepts a payment method only if its partner info flags a Yabank card; absent partner info
 * rejects it.
 */
package com.yandex.xplat.payment.sdk

object PartnerYabankFilter : (PaymentMethod) -> Boolean {
    override fun invoke(value: PaymentMethod): Boolean {
        return value.partnerInfo?.isYabankCard ?: false
    }
}
