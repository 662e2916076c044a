/*
 * Builds a plain AuthorView from the given context, with no binding or listener, wherever a
 * (Context) -> AuthorView factory is expected.
 */
package com.lanvivan.app.adapters

import android.content.Context
import com.lanvivan.app.views.AuthorView

/**
 * Factory function to create AuthorView
 */
internal object AuthorViewFactory : (Context) -> AuthorView {

    override fun invoke(context: Context): AuthorView {
        return createAuthorView(context)
    }

    private fun createAuthorView(context: Context): AuthorView {
        return AuthorView(context)
    }
}
