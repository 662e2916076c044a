/*
 * Adapts four caller-supplied lambdas into a ShowcaseListener, so each interface callback forwards
 * its arguments unchanged to the matching function.
 */
package com.lanvivan.feature.showcase.content.presentation.feature

import geometry.Bounds
import app.book.model.Book

/**
 * Holds no state besides the lambdas, so all behaviour is decided by whoever builds it.
 */
internal class CallbackListener(
    private val onCurrentBookChanged: (Book) -> Unit,
    private val onBookClickListener: (Book, Int) -> Unit,
    private val onFeatureButtonAction: (Book, Int) -> Unit,
    private val onItemShownForAnalytics: (Book, Int, Bounds) -> Unit,
) : ShowcaseListener {
    override fun onCurrentBookChanged(iBook: Book) {
        onCurrentBookChanged.invoke(iBook)
    }

    override fun onBookClick(iBook: Book, index: Int) {
        onBookClickListener.invoke(iBook, index)
    }

    override fun onFeatureButtonClick(iBook: Book, index: Int) {
        onFeatureButtonAction.invoke(iBook, index)
    }

    override fun onItemShown(book: Book, index: Int, bounds: Bounds) {
        onItemShownForAnalytics.invoke(book, index, bounds)
    }
}
