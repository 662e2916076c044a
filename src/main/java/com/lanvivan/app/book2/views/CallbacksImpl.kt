/*
 * Adapts six function values to the ReadListenButton.Callbacks interface. Each override passes its
 * argument unchanged to the matching constructor lambda, so a caller can supply plain functions as
 * handlers. ReadListenButton.Callbacks.createCallbacks builds the instances and fills any omitted
 * handler with a no-op.
 */
package com.lanvivan.app.book2.views

import com.lanvivan.app.book2.views.ReadListenButton.Callbacks
import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.Comicbook

/**
 * Holds nothing but the six lambdas. Each click event runs the lambda given for it, with no
 * filtering.
 */
class CallbacksImpl(
    private val onReadClick: (book: Book2) -> Unit,
    private val onStartSynthesisClick: (book: Book2) -> Unit,
    private val onReadComicsClick: (book: Comicbook) -> Unit,
    private val onOpenSeriesClick: () -> Unit,
    private val onListenClick: (book: Audiobook) -> Unit,
    private val onAudioTextIconClick: () -> Unit,
): Callbacks {
    override fun onStartSynthesisClick(book: Book2) {
        onStartSynthesisClick.invoke(book)
    }

    override fun onReadClick(book: Book2) {
        onReadClick.invoke(book)
    }

    override fun onAudioTextIconClick() {
        onAudioTextIconClick.invoke()
    }

    override fun onReadComicsClick(comicbook: Comicbook) {
        onReadComicsClick.invoke(comicbook)
    }

    override fun onOpenSeriesClick() {
        onOpenSeriesClick.invoke()
    }

    override fun onListenClick(audiobook: Audiobook) {
        onListenClick.invoke(audiobook)
    }
}
