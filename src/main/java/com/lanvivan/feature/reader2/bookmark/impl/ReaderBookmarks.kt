/*
 * Keeps a StateFlow of the open book's bookmarks, fed by BookmarkUsecase once load is called.
 * Until then, or until the first emission, the flow holds an empty list. A failure is logged and
 * ends the collection, leaving the last list in place.
 */
package com.lanvivan.feature.reader2.bookmark.impl

import app.book.model.UserBookmark
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.bookmark.BookmarkUsecase
import com.lanvivan.core.model.params.BookReaderParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.asFlow

/**
 * The user's bookmarks of the open book; an episode's are those of its whole serial. [load]
 * follows them until [scope] ends.
 */
class ReaderBookmarks(
    private val scope: CoroutineScope,
    private val bookmarkUsecase: BookmarkUsecase,
    private val bookInfo: BookReaderParams.BookInfo,
) {

    private val mutableBookmarks = MutableStateFlow<List<UserBookmark>>(emptyList())
    val bookmarks: StateFlow<List<UserBookmark>> = mutableBookmarks.asStateFlow()

    private var loading: Job? = null

    fun load() {
        // A call made while a collection is running does nothing. After the collection completes
        // or fails, the next call starts a new one.
        if (loading?.isActive == true) return
        // An episode is queried by its serial's uuid, and a serial by its own uuid, both with
        // isSerial set to true. Any other kind of book uses its own uuid with false.
        val (uuid, isSerial) = when (bookInfo) {
            is BookReaderParams.BookInfo.Episode -> bookInfo.serialUuid to true
            is BookReaderParams.BookInfo.Serial -> bookInfo.uuid to true
            else -> bookInfo.uuid to false
        }
        // The reactive source is adapted to a Flow, and launchIn ties its collection to scope, so
        // it is cancelled when scope is.
        loading = bookmarkUsecase.observeBookmarks(uuid, isSerial).asFlow()
            .onEach { mutableBookmarks.value = it }
            .catch { Logger.e(TAG, it) { "load() failed: $uuid" } }
            .launchIn(scope)
    }

    private companion object {
        const val TAG = "ReaderBookmarks"
    }
}
