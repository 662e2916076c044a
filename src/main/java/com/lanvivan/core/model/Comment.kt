/*
 * Makes app.book.model.Comment usable as Comment in this core model package.
 */
package com.lanvivan.core.model

typealias Comment = app.book.model.Comment
