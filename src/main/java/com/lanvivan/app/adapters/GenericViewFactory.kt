/*
 * Builds a plain GenericView from the given context, with nothing bound, wherever a (Context) ->
 * GenericView factory is expected.
 */
package com.lanvivan.app.adapters

import android.content.Context
import widgets.GenericView

/**
 * Factory function to create GenericView
 */
internal object GenericViewFactory : (Context) -> GenericView {

    override fun invoke(context: Context): GenericView {
        return createGenericView(context)
    }

    private fun createGenericView(context: Context): GenericView {
        return GenericView(context)
    }
}
