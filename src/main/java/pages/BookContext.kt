/*
 * The book context type, under the name this package's callers import.
 */
package pages

typealias BookContext = book.BookContext
