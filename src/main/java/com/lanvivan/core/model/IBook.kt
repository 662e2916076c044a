/*
 * Names app.book.model.Book as IBook, so IBook and Book are one type.
 */
package com.lanvivan.core.model

typealias IBook = app.book.model.Book
