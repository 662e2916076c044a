/*
 * Drives a detail screen for one book that is read from saved state, and keeps its view state and
 * one-off events. On creation it starts three independent loads: series or related books, the next
 * issue of a comic's series, and a stream of impressions for the book. Each load writes its result
 * into the single ViewState through updateState. Public methods handle screen actions: opening
 * books (fetching episodes first for serial books), adding to the library, downloads, navigating
 * to the showcase and reacting to impression clicks. Rx subscriptions and coroutines run side by
 * side, and several Rx subscriptions are tracked in compositeSubscription.
 */
package com.lanvivan.app.viewmodels.comicbook

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Comicbook
import app.book.model.Impression
import bookmodel.toBookType
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel.UiEvent
import com.lanvivan.architecture.viewmodel.StateViewModel.UiState
import com.lanvivan.architecture.viewmodel.invokeNotNull
import com.lanvivan.architecture.viewmodel.logTag
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.usecase.series.GetBookResourceUsecase
import com.lanvivan.core.domain.usecase.series.GetSeriesUseCase
import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier
import com.lanvivan.downloader.base.utils.logger.DownloaderLog
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.feature.main.api.MainScreen
import coroutineutils.launchSafeWith
import dagger.hilt.android.lifecycle.HiltViewModel
import usecase.DownloadUsecase
import impression.GetImpressionsUsecase
import interop.toV2Single
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.await
import com.github.terrakok.cicerone.Router
import app.book.content.BookContentRepository
import app.content.ContentAccess
import app.book.model.SeriesIssue
import app.book.model.SeriesPart
import sync.progress2.PagedList
import util.consume
import util.toIndexOrNull
import util.withReplacedAt

@HiltViewModel
class CalteLinContentViewModel @Inject constructor(
    private val seriesUsecase: GetSeriesUseCase,
    private val getBookResourceUsecase: GetBookResourceUsecase,
    private val getImpressionsUsecase: GetImpressionsUsecase,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    private val graphqlAvailabilityFlag: GraphqlAvailabilityChecker,
    private val bookRelationsRepository: BookContentRepository,
    private val childContentRestrictionManager: ContentAccess,
    private val router: Router,
    private val destinations: MainScreen,
    savedStateHandle: SavedStateHandle,
) : StateViewModel<CalteLinContentViewModel.ViewState, CalteLinContentViewModel.ViewEvent>("CalteLinContentViewModel") {

    /**
     * Construction fails at once when saved state lacks a Book under KEY_BOOK, so the screen must
     * always be opened with one.
     */
    private val book: Book = savedStateHandle.get<Book>(KEY_BOOK) ?: error("No book is specified for EditNoteActivity intent")

    /**
     * booksInSeries and relatedBooks are filled in the alternative: a non-empty series list leaves
     * relatedBooks empty, and otherwise only relatedBooks is set.
     */
    data class ViewState(
        val book: Book,
        val booksInSeries: List<Book>? = null,
        val relatedBooks: List<Book> = emptyList(),
        val nextBook: Book? = null,
        val floatingButton: FloatingButton? = null,
        val isLoadingRelatedBooks: Boolean,
        val impression: Impression? = null,
    ) : UiState {

        // Logs the size of booksInSeries instead of its contents, and leaves out relatedBooks and
        // impression to keep log lines short.
        override fun toString(): String =
            "ViewState(book=$book, booksInSeries.size=${booksInSeries?.size}, nextBook=$nextBook, " +
                "floatingButton=$floatingButton, isLoadingRelatedBooks=$isLoadingRelatedBooks)"

        enum class FloatingButton {
            READ_NEXT, GO_TO_LIBRARY, GO_TO_SHOWCASE
        }
    }

    sealed class ViewEvent : UiEvent {
        class ImpressionEvent(val impression: Impression) : ViewEvent()

        /**
         * books is left null for ordinary books and carries the fetched episode list only for
         * serial books.
         */
        class ShowBookEvent(val book: Book, val books: List<Book>? = null) : ViewEvent()
        data class UnexpectedErrorToastEvent(val throwable: Throwable) : ViewEvent()
        data object ShowNoInternetToastEvent : ViewEvent()
    }

    /**
     * isLoadingRelatedBooks starts as the current connectionState value, and every path in
     * fetchSeriesOrRelatedBooks, including failure, sets it back to false.
     */
    override fun createInitialState() = ViewState(
        book = book,
        isLoadingRelatedBooks = isSubscriptionActive()
    )

    /**
     * The three loads do not depend on one another and may finish in any order; each touches
     * different fields of the state.
     */
    init {
        fetchSeriesOrRelatedBooks(state.book)
        loadNextBook(state.book)
        observeImpressions(state.book)
    }

    fun openBook(book: Book) {
        // A serial Book2 is only shown once its episodes have loaded. If that load fails, the
        // error is logged and no ShowBookEvent is sent, so nothing opens.
        if (book is Book2 && book.sourceType == "serial") {
            val subscription = getSerialEpisodesUsecase
                .getEpisodes(book.uuid, book.episodesCount)
                .subscribe(
                    { episodes ->
                        sendEvent(ViewEvent.ShowBookEvent(book, episodes))
                    },
                    { e ->
                        logFetchEpisodesError(book, e)
                    }
                )
            compositeSubscription.add(subscription)
            return
        }
        sendEvent(ViewEvent.ShowBookEvent(book))
    }

    fun addToLibrary(book: Book) {
        // Only relatedBooks is searched, so books listed in booksInSeries are never updated here.
        // indexOf gives -1 for a missing book, and the usecase runs only when toIndexOrNull yields
        // a non-null index.
        invokeNotNull(state.relatedBooks.indexOf(book).toIndexOrNull(), "book is not found viewState.books") { index ->
            addToLibraryUsecase.execute(book)
                .subscribe(
                    { updatedBook -> replaceRelatedBook(index, updatedBook) },
                    { error -> onAddToLibraryError(book, error) }
                )
        }
    }

    fun downloadBook(book: Book, isCellularAllowed: Boolean) {
        downloadUsecase.startDownload(book, isCellularAllowed)
    }

    fun isChildContentRestricted(): Boolean = childContentRestrictionManager.isOwned()

    /**
     * actionOnSuccess is called only after the episodes load. A failure is sent to the screen as
     * an UnexpectedErrorToastEvent instead.
     */
    fun fetchSerialEpisodes(
        serialUuid: String,
        episodesCount: Int?,
        actionOnSuccess: (List<Book>) -> Unit,
    ) {
        viewModelScope.launchSafeWith(
            {
                actionOnSuccess(getSerialEpisodesUsecase.getEpisodes(serialUuid, episodesCount).toV2Single().await())
            },
            {
                onUnexpectedError(it)
            }
        )
    }

    fun openShowcase() {
        // The showcase tab follows the type of the screen's book: a Comicbook opens the comicbook
        // tab and any other Book opens the book tab.
        val root = MainActivityParams(
            moveToPosition = MainActivityParams.AdapterPosition.SHOWCASE,
            contentType = when (state.book) {
                is Comicbook -> MainActivityParams.ShowcaseContentType.COMICBOOK
                else -> MainActivityParams.ShowcaseContentType.BOOK
            }
        )
        router.navigateTo(destinations.MainScreen(root))
    }

    fun onImpressionClicked(impression: Impression) {
        sendEvent(
            when {
                // An unsynced impression cannot be opened, so the user gets a no-internet toast
                // instead of an ImpressionEvent.
                impression.isUnsynced -> ViewEvent.ShowNoInternetToastEvent
                else -> ViewEvent.ImpressionEvent(impression)
            }
        )
    }

    fun removeDownload(book: Book) {
        downloadUsecase.removeBook(book)
    }

    /**
     * The index is the one found before the async add started, so it replaces the book at that
     * position in the list as it is when the result arrives.
     */
    private fun replaceRelatedBook(index: Int, book: Book) {
        updateState {
            copy(relatedBooks = relatedBooks.withReplacedAt(index, book))
        }
        notifyEdited(book)
    }

    private fun onAddToLibraryError(book: Book, error: Throwable) {
        // Only serial Book2 items are reported through notifyEdited after a failed add; for other
        // books the error is dropped.
        if (book !is Book2 || book.sourceType != "serial") {
            return
        }
        notifyEdited(book)
    }

    private fun observeImpressions(book: Book) {
        getImpressionsUsecase.observeImpressionsByBook(book)
            .onEach { impression -> updateState { copy(impression = impression) } }
            .launchIn(viewModelScope)
    }

    /**
     * Both early returns still call updateNextBook(null), so the floating button is set even for
     * books without a series or a next part. Books that are not Comicbook have no categories and
     * always end here.
     */
    private fun loadNextBook(book: Book) {
        val series = book.categories
            .firstOrNull() ?: run {
            updateNextBook(null)
            return
        }
        val issue = series.nextPart ?: run {
            updateNextBook(null)
            return
        }
        // refresh follows the current connectionState value at the time of the call.
        val subscription = getBookResourceUsecase.getBookResource2(
            bookUuid = issue.resourceUuid.uuid,
            type = issue.resourceType,
            refresh = isSubscriptionActive(),
        ).subscribe(::onNextBookLoaded, ::onNextBookError)
        compositeSubscription.add(subscription)
    }

    private fun onNextBookLoaded(book: Book?) {
        updateNextBook(book)
    }

    private fun onNextBookError(e: Throwable) {
        consume()
    }

    /**
     * A non-empty series list wins; only an empty one causes the extra related-books request. For
     * example, a non-comic book has no categories, gets an empty list and goes straight to
     * getRelatedBooks.
     */
    private fun fetchSeriesOrRelatedBooks(book: Book) {
        viewModelScope.launchSafeWith(
            {
                val books = fetchRelatedBooks(book)
                if (books.isNotEmpty()) {
                    updateState {
                        copy(
                            booksInSeries = books,
                            isLoadingRelatedBooks = false,
                        )
                    }
                } else {
                    val relatedBooks = getBookResourceUsecase.getRelatedBooks(book)
                    updateState {
                        copy(
                            relatedBooks = relatedBooks,
                            isLoadingRelatedBooks = false,
                        )
                    }
                }
            },
            ::onFetchSeriesError
        )
    }

    private fun onFetchSeriesError(it: Throwable) {
        val tag = logTag()
        // The exception is logged only when a tag exists and ERROR meets Logger.minPriority. The
        // loading flag is cleared either way, so the spinner does not hang.
        if (tag != null) {
            val priority = Logger.Priority.ERROR
            if (priority >= Logger.minPriority) {
                Logger.e(priority, tag, "fetchSeriesOrRelatedBooks()", it)
            }
        }
        updateState { copy(isLoadingRelatedBooks = false) }
    }

    private fun onUnexpectedError(it: Throwable) {
        sendEvent(ViewEvent.UnexpectedErrorToastEvent(it))
    }

    private suspend fun fetchRelatedBooks(book: Book): List<Book> {
        val categories = book.categories.firstOrNull() ?: return emptyList()

        // The GraphQL path looks up content by the book's own uuid. The other path loads the
        // series page that starts at the next part's position.
        return if (graphqlAvailabilityFlag.isGraphqlAvailable()) {
            bookRelationsRepository.fetchBookContent(book.uuid, book.toBookType(), false)
        } else {
            val series = categories.uuid
            // With no next part the series is read from position 0. With a next part at position
            // 3, getSeries2(seriesUuid, 3) is requested and each SeriesPart is reduced to its
            // resource Book.
            val position = categories.nextPart?.position ?: 0
            @Suppress("UNCHECKED_CAST")
            (seriesUsecase
                .getSeries2(series, position)
                .toV2Single()
                .await() as PagedList<SeriesPart>)
                .map { it.resource }
        }
    }

    private fun logFetchEpisodesError(book: Book, e: Throwable) {
        DownloaderLog.logErrorLazy(logTag()) { "Error getting episodes for book = ${book.uuid}" }
    }

    private fun updateNextBook(book: Book?) {
        // Cases are checked in order. With no next book, an active connectionState gives
        // GO_TO_SHOWCASE, and otherwise GO_TO_LIBRARY. With a next book, an active state gives
        // READ_NEXT. When the state is inactive, a download progress of 100 gives READ_NEXT, while
        // a progress of 40 gives GO_TO_LIBRARY.
        val floatingButton = when {
            book == null && isSubscriptionActive() -> ViewState.FloatingButton.GO_TO_SHOWCASE
            book == null -> ViewState.FloatingButton.GO_TO_LIBRARY
            isSubscriptionActive() -> ViewState.FloatingButton.READ_NEXT
            DownloadStatusNotifier.progressOf(book) == 100 -> ViewState.FloatingButton.READ_NEXT
            else -> ViewState.FloatingButton.GO_TO_LIBRARY
        }
        updateState {
            copy(
                nextBook = book,
                floatingButton = floatingButton
            )
        }
    }

    /**
     * Reads the current connectionState value each time it is called, so results can differ
     * between calls made at different moments.
     */
    private fun isSubscriptionActive(): Boolean = connectionState.value

    /** The series issues of the book; only comics carry them as [SeriesIssue]s. */
    private val Book.categories: List<SeriesIssue>
        get() = (this as? Comicbook)?.series.orEmpty()

    companion object {
        // Saved-state key under which the screen's Book must be stored.
        private const val KEY_BOOK = "book"
    }

}
