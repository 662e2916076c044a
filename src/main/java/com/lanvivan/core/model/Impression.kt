/*
 * Makes app.book.model.Impression usable as Impression in this core model package.
 */
package com.lanvivan.core.model

typealias Impression = app.book.model.Impression
