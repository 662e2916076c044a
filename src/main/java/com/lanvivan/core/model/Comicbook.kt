/*
 * Makes app.book.model.Comicbook usable as Comicbook in this core model package.
 */
package com.lanvivan.core.model

typealias Comicbook = app.book.model.Comicbook
