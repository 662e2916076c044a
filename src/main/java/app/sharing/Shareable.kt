/*
 * Lets app.sharing code use the book model's Shareable type directly.
 */
package app.sharing

typealias Shareable = app.book.model.Shareable
