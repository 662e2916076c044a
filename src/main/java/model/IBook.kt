/*
 * Gives app.book.model's Book the name IBook inside package model.
 */
package model

typealias IBook = app.book.model.Book
