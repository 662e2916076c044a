/*
 * Supplies the book currently in the view model's state, or null if none is set.
 */
package com.lanvivan.feature.reader2

import com.lanvivan.core.model.Book

internal class CurrentBookSupplier(private val model: BookReader2ActivityViewModel) : () -> Book? {
    override fun invoke(): Book? = model.state.book
}
