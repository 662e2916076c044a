/*
 * Makes app.book.model.Book2 usable as Book2 in this core model package.
 */
package com.lanvivan.core.model

typealias Book2 = app.book.model.Book2
