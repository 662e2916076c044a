/*
 * Declares the events a showcase raises: the current book changing, book and feature-button
 * clicks, and an item becoming visible with its bounds. The companion offers a factory that builds
 * a lambda-backed implementation.
 */
package com.lanvivan.feature.showcase.content.presentation.feature

import geometry.Bounds
import app.book.model.Book

interface ShowcaseListener {
    fun onCurrentBookChanged(iBook: Book)
    fun onBookClick(iBook: Book, index: Int)
    fun onFeatureButtonClick(iBook: Book, index: Int)
    fun onItemShown(book: Book, index: Int, bounds: Bounds)

    companion object {
        // Every override here has an empty body, so any event sent to this object is ignored.
        private val noOp = object : ShowcaseListener {
            override fun onCurrentBookChanged(iBook: Book) {}
            override fun onBookClick(iBook: Book, index: Int) {}
            override fun onFeatureButtonClick(iBook: Book, index: Int) {}
            override fun onItemShown(book: Book, index: Int, bounds: Bounds) {}
        }

        // Returns a new CallbackListener on each call, typed as the interface so code outside the
        // module never needs the internal class.
        fun create(
            onCurrentBookChanged: (Book) -> Unit,
            onBookClickListener: (Book, Int) -> Unit,
            onFeatureButtonAction: (Book, Int) -> Unit,
            onItemShownForAnalytics: (Book, Int, Bounds) -> Unit,
        ): ShowcaseListener = CallbackListener(
            onCurrentBookChanged = onCurrentBookChanged,
            onBookClickListener = onBookClickListener,
            onFeatureButtonAction = onFeatureButtonAction,
            onItemShownForAnalytics = onItemShownForAnalytics,
        )
    }
}
