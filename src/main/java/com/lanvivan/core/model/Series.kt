/*
 * Makes app.book.model.Series usable as Series in this core model package.
 */
package com.lanvivan.core.model

typealias Series = app.book.model.Series
