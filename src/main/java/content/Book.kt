/*
 * Names app.book.model.Book inside the content package; the alias adds no type.
 */
package content

typealias Book = app.book.model.Book
