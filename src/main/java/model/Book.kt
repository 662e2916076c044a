/*
 * Lets code in package model name app.book.model's Book directly.
 */
package model

typealias Book = app.book.model.Book
