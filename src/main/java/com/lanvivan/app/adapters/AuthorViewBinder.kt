/*
 * Binds an author to an AuthorView and attaches a click action that reports this author and view
 * to an optional handler.
 */
package com.lanvivan.app.adapters

import com.lanvivan.app.views.AuthorView
import com.lanvivan.app.views.ItemClickHandler
import com.lanvivan.core.model.Author

/**
 * Function to bind author data to view
 */
internal class AuthorViewBinder(private val handler: ItemClickHandler?) : (AuthorView, Author) -> Unit {

    override fun invoke(view: AuthorView, author: Author) {
        bindAuthorView(view, author)
    }

    private fun bindAuthorView(view: AuthorView, author: Author) {
        view.bind(author)
        // The data is bound first, then the listener, which holds the same author and view for
        // when the click fires.
        view.setOnClickListener(AuthorViewClickAction(handler, author, view))
    }
}
