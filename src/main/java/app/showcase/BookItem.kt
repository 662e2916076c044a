/*
 * Tags a Book as active, completed or pending; the private constructor allows only these three
 * variants.
 */
package app.showcase

import app.book.model.Book

internal sealed class BookItem private constructor(val book: Book) {

    internal class ActiveBookItem(book: Book) : BookItem(book)

    internal class CompletedBookItem(book: Book) : BookItem(book)

    internal class PendingBookItem(book: Book) : BookItem(book)
}
