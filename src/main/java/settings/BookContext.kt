/*
 * Package settings names book.BookContext here; both names are the same type.
 */
package settings

typealias BookContext = book.BookContext
