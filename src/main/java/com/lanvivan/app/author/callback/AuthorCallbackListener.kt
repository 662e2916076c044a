/*
 * Defines the author-screen events a host reacts to, on top of the inherited book actions and
 * refresh action, and offers a do-nothing implementation for callers without a handler. The no-op
 * object delegates the inherited members to shared empty listeners and overrides each author event
 * with Unit.
 */
package com.lanvivan.app.author.callback

import com.lanvivan.app.views.BookActionListener
import com.lanvivan.core.model.AuthorWorks
import app.book.model.ExternalLink
import app.book.model.Series
import app.ui.error.RefreshAction

interface AuthorCallbackListener :
    BookActionListener,
    RefreshAction {
    fun onSeriesClick(series: Series)

    fun onSubscribeClick()

    fun onRetryClick()

    fun onCloseClick()

    fun onWorksClick(works: AuthorWorks<*>)

    fun onLinkClick(link: ExternalLink)

    fun onShareClick()

    companion object {
        // No-op listener; book and refresh events are handed to the shared no-op listeners
        private val EMPTY: AuthorCallbackListener = object :
            AuthorCallbackListener,
            BookActionListener by BookActionListener.EMPTY_LISTENER,
            RefreshAction by RefreshAction.fromCallback({}) {
            override fun onSeriesClick(series: Series) = Unit

            override fun onSubscribeClick() = Unit

            override fun onRetryClick() = Unit

            override fun onCloseClick() = Unit

            override fun onWorksClick(works: AuthorWorks<*>) = Unit

            override fun onLinkClick(link: ExternalLink) = Unit

            override fun onShareClick() = Unit
        }

        // Every call returns the same EMPTY instance rather than building a new one.
        fun get(): AuthorCallbackListener = EMPTY
    }
}
