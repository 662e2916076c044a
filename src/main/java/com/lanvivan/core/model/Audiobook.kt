/*
 * Makes app.book.model.Audiobook usable as Audiobook in this core model package.
 */
package com.lanvivan.core.model

typealias Audiobook = app.book.model.Audiobook
