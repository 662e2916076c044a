/*
 * Makes app.book.model.Reportable usable as Reportable in this core model package.
 */
package com.lanvivan.core.model

typealias Reportable = app.book.model.Reportable
