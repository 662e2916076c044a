/*
 * Exposes book.getSelectedIndex() as a () -> Int? callback; a null result passes through
 * unchanged.
 */
package com.yandex.payment.evsanix.select

internal class SelectedIndexGetterReference(private val book: Book) : () -> Int? {

    override fun invoke(): Int? {
        return book.getSelectedIndex()
    }
}
