/*
 * Reports a click on a standalone author view to an optional handler with positions 0 and 0.
 * Without a handler nothing happens.
 */
package com.lanvivan.app.adapters

import com.lanvivan.app.views.AuthorView
import com.lanvivan.app.views.ItemClickHandler
import com.lanvivan.core.model.Author

internal class AuthorViewClickAction(
    private val handler: ItemClickHandler?,
    private val author: Author,
    private val view: AuthorView
) : Function0<Unit> {

    override fun invoke() {
        handler?.onItemClick(author, view, 0, 0)
    }
}
