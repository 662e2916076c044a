/*
 * Lets this package name app.book.model.Book simply as Book.
 */
package books

typealias Book = app.book.model.Book
