/*
 * Adapts book.setMethods to a (List<PaymentMethod>) -> Unit callback and passes the list through
 * unchanged.
 */
package com.yandex.payment.evsanix.select

import com.yandex.payment.sdk.core.data.PaymentMethod

internal class SetMethodsReference(private val book: Book) : (List<PaymentMethod>) -> Unit {

    override fun invoke(p0: List<PaymentMethod>) {
        book.setMethods(p0)
    }
}
