/*
 * Captures one book with its callback, so a no-argument click can pass it on.
 */
package com.lanvivan.app.adapters

import com.lanvivan.core.model.Book

internal class BookClickAction(private val action: (Book) -> Unit, private val book: Book) : Function0<Unit> {

    override fun invoke() {
        action(book)
    }
}
