/*
 * Makes app.book.model.Reading usable as Reading in this core model package.
 */
package com.lanvivan.core.model

typealias Reading = app.book.model.Reading
