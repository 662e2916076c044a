/*
 * Gives app.book.model's Book2 the name Ebook inside package model.
 */
package model

typealias Ebook = app.book.model.Book2
