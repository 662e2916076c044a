/*
 * Lets code in package models name app.book.model's Book directly.
 */
package models

typealias Book = app.book.model.Book
