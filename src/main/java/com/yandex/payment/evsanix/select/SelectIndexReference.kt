/*
 * Forwards an index to book.selectPaymentMethod for use as an (Int) -> Unit callback.
 */
package com.yandex.payment.evsanix.select

internal class SelectIndexReference(private val book: Book) : (Int) -> Unit {

    override fun invoke(i: Int) {
        book.selectPaymentMethod(i)
    }
}
