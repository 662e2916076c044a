/*
 * Makes app.book.model.Likable usable as Likable in this core model package.
 */
package com.lanvivan.core.model

typealias Likable = app.book.model.Likable
