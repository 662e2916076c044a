/*
 * Lets this package name app.book.model.Book simply as Book.
 */
package book

typealias Book = app.book.model.Book
