/*
 * Lets code in package model name app.book.model's Comicbook directly.
 */
package model

typealias Comicbook = app.book.model.Comicbook
