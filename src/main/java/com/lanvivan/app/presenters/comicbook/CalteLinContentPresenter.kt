/*
 * Drives a book detail screen. onBookOpened stores the book once and then starts three independent
 * streams: related or series books, the next book in the series together with the matching
 * floating button, and the book's impression. Each stream writes its result into the immutable
 * ViewState through updateViewState. User actions either call use cases directly (download,
 * enqueue, add to library) or emit one-off Events for the view. Network availability is read once
 * in init and reused when the next book is looked up.
 */
package com.lanvivan.app.presenters.comicbook

import com.lanvivan.app.base.BasePresenter
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.handleError
import com.lanvivan.common.logger.Logger
import com.lanvivan.common.plusAssign
import impression.GetImpressionsUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.core.domain.usecase.series.BookResourceUseCase
import com.lanvivan.core.domain.usecase.series.SeriesUseCase
import com.lanvivan.core.domain.utils.notifier.BookProgressNotifier
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Impression
import com.lanvivan.core.model.TypedBook
import com.lanvivan.downloader.base.utils.logger.logDebug
import com.lanvivan.utils.takeIfFound
import com.lanvivan.utils.withReplaced
import usecase.DownloadUsecase as DownloadUseCase
import javax.inject.Inject

class CalteLinContentPresenter @Inject constructor(
    private val seriesUsecase: SeriesUseCase,
    private val getBookResourceUsecase: BookResourceUseCase,
    private val getImpressionsUsecase: GetImpressionsUsecase,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUseCase,
    private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
) : BasePresenter<CalteLinContentPresenter.ViewState, CalteLinContentPresenter.Event>() {

    init {
        setViewState(ViewState())
        // Data-class copy reuses current values rather than rerunning defaults, so
        // isLoadingRelatedBooks keeps the false it got from ViewState() even when this sets
        // isNetworkAvailable to true.
        updateViewState { it.copy(isNetworkAvailable = isNetworkAvailable()) }
    }

    private fun loadRelatedBooks(book: Book) {
        // Only the first series reference counts. With none, generic related books go to
        // relatedBooks. Otherwise the series' books go to booksInSeries, with the position
        // defaulting to 0 when seriesInfo is null.
        val seriesBookRef = book.seriesRefs.firstOrNull()
        if (seriesBookRef == null) {
            subscriptions += getBookResourceUsecase.getRelatedBooks(book).subscribe(
                { books ->
                    updateViewState { vs -> vs.copy(relatedBooks = books) }
                },
                ::reportRelatedBooksError
            )
        } else {
            subscriptions += seriesUsecase.getSeriesBooks(seriesBookRef.uuid, seriesBookRef.seriesInfo?.position ?: 0).subscribe(
                ::setRelatedBooks, ::clearRelatedBooksOnError
            )
        }
    }

    private fun reportRelatedBooksError(throwable: Throwable) {
        handleError()
    }

    /**
     * A failed series load clears booksInSeries to null and ends the loading flag, the same as a
     * success with no books.
     */
    private fun clearRelatedBooksOnError(throwable: Throwable) {
        setRelatedBooks()
    }

    private fun setRelatedBooks(books: List<Book>? = null) {
        updateViewState { vs -> vs.copy(booksInSeries = books, isLoadingRelatedBooks = false) }
    }

    fun downloadBook(book: Book, background: Boolean) {
        downloadUsecase.download(book, background)
    }

    private fun observeImpression(book: Book) {
        subscriptions += getImpressionsUsecase.observeImpression(book).subscribe { impression ->
            updateViewState { vs -> vs.copy(impression = impression) }
        }
    }

    private fun loadNextBook(book: Book, isNetworkAvailable: Boolean) {
        // Without series info there is nothing to look up, so the button is chosen for a missing
        // next book.
        val seriesInfo = book.seriesRefs.firstOrNull()?.seriesInfo

        if (seriesInfo == null) {
            updateFloatingButton(null, isNetworkAvailable)
        } else {
            // The third argument is the inverse of the network flag, so it is true while offline.
            subscriptions += getBookResourceUsecase.getNextBook(
                seriesInfo.series.uuid,
                seriesInfo.order,
                !isNetworkAvailable,
            ).subscribe({ book ->
                updateFloatingButton(book, isNetworkAvailable)
            }, ::reportNextBookError)
        }
    }

    private fun reportNextBookError(throwable: Throwable) {
        handleError()
    }

    private fun updateFloatingButton(book: Book?, isNetworkAvailable: Boolean) {
        // Example: a next book exists while offline. At progress 100 the button is READ_NEXT, and
        // at progress 40 it is GO_TO_LIBRARY. With no next book, it is GO_TO_SHOWCASE online and
        // GO_TO_LIBRARY offline.
        val button = when {
            book != null -> when {
                isNetworkAvailable -> ViewState.FloatingButton.READ_NEXT
                BookProgressNotifier.getProgress(book) == 100 -> ViewState.FloatingButton.READ_NEXT
                else -> ViewState.FloatingButton.GO_TO_LIBRARY
            }
            isNetworkAvailable -> ViewState.FloatingButton.GO_TO_SHOWCASE
            else -> ViewState.FloatingButton.GO_TO_LIBRARY
        }
        updateViewState { it.copy(nextBook = book, floatingButton = button) }
    }

    fun onBookOpened(book: Book) {
        // The null-book guard turns repeat calls into no-ops, so the streams are not subscribed
        // twice for the same screen.
        if (viewStateSnapshot().book == null) {
            setBook(book)
            loadRelatedBooks(book)
            // The snapshot is read again after setBook, but the network flag in it is still the
            // one captured in init.
            loadNextBook(book, viewStateSnapshot().isNetworkAvailable)
            observeImpression(book)
        }
    }

    fun onImpressionShown(impression: Impression) {
        // Empty impressions still produce an event, EmptyEvent, so the view always gets a reply.
        sendEvent(if (impression.isEmpty) Event.EmptyEvent else Event.ImpressionEvent(impression))
    }

    fun queueDownload(book: Book) {
        downloadUsecase.enqueue(book)
    }

    fun onDownloadBookClick(book: Book) {
        // Only a TypedBook whose type is "serial" fetches episodes. A failed fetch is only logged
        // and sends no event.
        if (book is TypedBook && book.type == "serial") {
            subscriptions += getSerialEpisodesUsecase.getEpisodes(
                book.uuid,
                book.episodesInfo
            ).subscribe(
                { page ->
                    sendEvent(Event.BookEpisodesEvent(book, page))
                },
                { logEpisodesError(book) }
            )
        } else {
            // Non-serial books get the event with episodes left null.
            sendEvent(Event.BookEpisodesEvent(book))
        }
    }

    private fun logEpisodesError(book: Book) {
        logDebug(TAG) { "Error getting episodes for book = ${book.uuid}" }
    }

    fun addToLibrary(book: Book) {
        // The book is located by equality in relatedBooks. If it isn't found, an
        // IllegalArgumentException is logged at ERROR rather than thrown.
        viewStateSnapshot().relatedBooks.indexOf(book).takeIfFound()?.let { index ->
            addToLibraryUsecase.execute(book).subscribe(
                { updatedBook ->
                    updateViewState { vs -> vs.copy(relatedBooks = vs.relatedBooks.withReplaced(index, updatedBook)) }
                    // The updated book replaces the entry at the index captured before the call,
                    // and listeners are then notified of the change.
                    notifyChanged(updatedBook)
                },
                { notifySerialBookError(book) }
            )
        } ?: run {
            // Message is prefixed with the tag and the calling method name
            val message = StringBuilder()
                .append(TAG?.let { "$it." } ?: "")
                .append(Throwable().stackTrace.first().methodName + "(): ")
                .append("book is not found viewState.books")
                .toString()
            Logger.log(Logger.Priority.ERROR, "invokeNotNull", null, IllegalArgumentException(message))
        }
    }

    private fun notifySerialBookError(book: Book) {
        // On failure, only serial books trigger a change notification, and it carries the original
        // book.
        if ((book as? TypedBook)?.type == "serial") {
            notifyChanged(book)
        }
    }

    private fun setBook(book: Book) {
        updateViewState { it.copy(book = book) }
    }

    data class ViewState(
        val book: Book? = null,
        val booksInSeries: List<Book>? = null,
        val relatedBooks: List<Book> = emptyList(),
        val nextBook: Book? = null,
        val floatingButton: FloatingButton? = null,
        val isNetworkAvailable: Boolean = false,
        // Defaults to the value of isNetworkAvailable
        val isLoadingRelatedBooks: Boolean = isNetworkAvailable,
        val impression: Impression? = null
    ) : Presenter.ViewStateSnapshot {

        /**
         * This omits relatedBooks and impression, and prints only the size of booksInSeries.
         */
        override fun toString(): String =
            "ViewState(book=" + book + ", booksInSeries.size=" + booksInSeries?.size + ", nextBook=" + nextBook +
                ", floatingButton=" + floatingButton + ", isNetworkAvailable=" + isNetworkAvailable +
                ", isLoadingRelatedBooks=" + isLoadingRelatedBooks + ")"

        enum class FloatingButton {
            READ_NEXT, GO_TO_LIBRARY, GO_TO_SHOWCASE
        }
    }

    /**
     * These are one-off messages to the view, separate from the persistent ViewState.
     */
    sealed class Event : Presenter.ViewEvent {
        class ImpressionEvent(val impression: Impression) : Event()

        class BookEpisodesEvent(val book: Book, val episodes: List<Book>? = null) : Event()
        object EmptyEvent : Event()
    }
}
