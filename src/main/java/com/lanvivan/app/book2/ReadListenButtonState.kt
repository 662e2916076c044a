/*
 * Sealed set of states for a read/listen button. Each variant carries exactly the book objects and
 * flags that case needs, so a when over ReadListenButtonState can be exhaustive without an else
 * branch.
 */
package com.lanvivan.app.book2

import app.book.model.Audiobook
import app.book.model.Book2
import app.book.model.Comicbook

sealed interface ReadListenButtonState {

    class BookFlagState(val book: Book2, val flag: Boolean) : ReadListenButtonState
    class AudiobookState(val audiobook: Audiobook) : ReadListenButtonState
    class BookState(val book: Book2) : ReadListenButtonState
    class ComicbookState(val book: Comicbook) : ReadListenButtonState
    /**
     * Holds both a book and its audiobook, with separate availability flags for each. The
     * loaderState is optional and, when set, is either BIG_BUTTON or SMALL_BUTTON.
     */
    class ReadAndListen(
        val book: Book2,
        val audiobook: Audiobook,
        val isBookAvailable: Boolean,
        val isAudiobookAvailable: Boolean,
        val loaderState: LoaderState?,
    ) : ReadListenButtonState {
        enum class LoaderState {
            BIG_BUTTON, SMALL_BUTTON,
        }
    }

    class FlagPairState(val first: Boolean, val second: Boolean) : ReadListenButtonState
}
