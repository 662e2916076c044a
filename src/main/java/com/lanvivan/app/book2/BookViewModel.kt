/*
 * Holds the book screen's state and turns user actions on the book into library changes. init
 * starts one coroutine that loads the book and then sets up the observers in a fixed order, while
 * loadContent fetches the screen's sections in parallel. updateCardState and removeAudiobook call
 * the interactors or the remover, then update the state, send view events or report to meReporter
 * using the book they return.
 */
package com.lanvivan.app.book2

import app.bookload.AddBookInteractor
import app.bookload.BookRemover
import app.bookload.ChangeBookStateInteractor
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.core.model.ICard
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import app.book.model.Book
import app.book.model.Impression
import model.Page

/**
 * Loads the data of the book screen and changes the state of the book in the library.
 */
internal class BookViewModel(
    private val addBookInteractor: AddBookInteractor,
    private val bookRemover: BookRemover,
    private val changeBookStateInteractor: ChangeBookStateInteractor,
    private val meReporter: MeReporter,
    private val userStateRepository: UserStateRepository,
) : StateViewModel<BookViewModel.ViewState, BookViewModel.ViewEvent>() {

    /** The book of the state, skipping states that have none. */
    private val books: Flow<Book>
        get() = state.mapNotNull { it.book }

    fun init() = scope.launch {
        loadBook()
        observeBook()
        observeCard()
        observeUserLists()
        observeImpressions()
        observeQuotes()
    }

    /**
     * Each emitted list replaces relatedBooks in the state; the collecting job lives as long as
     * scope does.
     */
    private fun collectRelatedBooks(relatedBooks: Flow<List<Book>>) = scope.launch {
        relatedBooks.collect {
            updateState {
                copy(
                    relatedBooks = it
                )
            }
        }
    }

    /**
     * coroutineScope returns only after all five loads finish, and a failure in one cancels the
     * rest. The offline check is read as each load starts, so offline the network sections come
     * back empty or null while emotions and impressions still load; impressions also wait for the
     * page.
     */
    private suspend fun loadContent(book: Book, page: Deferred<Page>) = coroutineScope {
        async { if (currentState.isOffline) emptyList() else loadRelatedBooks(book) }
        async { if (currentState.isOffline) emptyList() else loadAuthorBooks(book) }
        async { if (currentState.isOffline) null else loadSeries(book) }
        async { loadEmotions(book) }
        async { loadImpressions(book, page.await().items) }
    }

    fun updateCardState(book: Book, isPrivate: Boolean?, isHidden: Boolean?, newState: ICard.State?, quotes: List<Impression>?, showDetails: Boolean) = action {
        // Books outside the library are added, the others get their state changed.
        val updatedBook = if (!book.isInLibrary) {
            // A new card defaults to public, visible and PENDING.
            addBookInteractor.add(
                book,
                isPrivate ?: false,
                isHidden ?: false,
                newState ?: ICard.State.PENDING,
                quotes = quotes
            )
        } else {
            // A null argument keeps the card's current state, privacy and hiding.
            changeBookStateInteractor.changeState(
                book,
                newState ?: book.card?.state,
                isPrivate ?: book.card?.isPrivate,
                isHidden
            )
        }
        if (showDetails) {
            sendEvent(ViewEvent.ShowCardState(updatedBook))
        }
        // Only an explicit FINISHED reports; a null newState on a card that is already finished
        // does not.
        if (newState == ICard.State.FINISHED) {
            meReporter.reportBookFinished(updatedBook)
        }
    }

    fun removeAudiobook(audiobook: Book?, closeScreen: Boolean) = action(onError = ::handleError) {
        requireNotNull(audiobook) { "onRemoveAudiobookClick(): audiobook == null or audiobook is not in library: $audiobook" }
        val updatedAudiobook = bookRemover.remove(audiobook)
        // Close is sent before the state takes the removed book.
        if (closeScreen) {
            sendEvent(ViewEvent.Close)
        }
        updateState {
            copy(
                book = updatedAudiobook
            )
        }
        // Checks the book as passed in, not the one returned by the remover.
        if (audiobook.isDownloaded) {
            userStateRepository.refresh()
        }
    }
}
