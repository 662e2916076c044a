/*
 * Lets code in package model name app.book.model's Audiobook directly.
 */
package model

typealias Audiobook = app.book.model.Audiobook
