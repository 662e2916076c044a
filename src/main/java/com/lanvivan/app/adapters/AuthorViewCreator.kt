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
internal object AuthorViewCreator : (Context) -> AuthorView {

    override fun invoke(context: Context): AuthorView {
        return createAuthorCard(context)
    }

    private fun createAuthorCard(context: Context): AuthorView {
        return AuthorView(context)
    }
}
