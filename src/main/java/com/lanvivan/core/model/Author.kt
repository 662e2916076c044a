/*
 * Makes app.book.model.Author usable as Author in this core model package.
 */
package com.lanvivan.core.model

typealias Author = app.book.model.Author
