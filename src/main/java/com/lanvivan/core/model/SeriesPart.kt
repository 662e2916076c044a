/*
 * Makes app.book.model.SeriesPart usable as SeriesPart in this core model package.
 */
package com.lanvivan.core.model

typealias SeriesPart = app.book.model.SeriesPart
