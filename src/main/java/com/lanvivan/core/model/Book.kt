/*
 * Makes app.book.model.Book usable as Book here; IBook aliases that same type.
 */
package com.lanvivan.core.model

typealias Book = app.book.model.Book
