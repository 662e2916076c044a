/*
 * Gives app.book.model's Book2 the name TextBook inside package model.
 */
package model

typealias TextBook = app.book.model.Book2
