/*
 * Pages a list of books into a loadable view state and lets the screen act on single books. load()
 * takes the next page, serving the first page from the injected cached list when it is not empty.
 * It runs the page through RecommendationsTransformer for analytics, advances the page counter on
 * success and appends only unseen uuids to state.books. Every list written to state goes through
 * updateBooks, which applies the current privacy setting to each book. An edit published on
 * ChangeBus for a book already in the list replaces it in place, and library and episode actions
 * report back through Events.
 */
package app.books3

import app.analytics13.RequestParams
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.logName
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.text.BookRepository
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import app.book.model.Book2
import app.notifier.ChangeBus
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Book
import com.lanvivan.downloader.base.utils.logger.logErrorLazyWithThrowable
import com.lanvivan.utils.addPrivacySettingsToIBook
import usecase.DownloadUsecase
import extensions.plusAssign
import extensions.toIndexOrNull
import extensions.withReplacedAt
import sync.progress2.PagedList
import app.usecase4.PrivacySettingsUsecase
import rx.Single
import rx.schedulers.Schedulers
import app.usecase2.GetBooksUsecase

class BooksListViewModel(
    private val getBooksUsecase: GetBooksUsecase,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase,
    private val params: BookRepository.Params,
    private val cachedUserBooks: PagedList<Book>,
    private val sourceId: String?
) : LoadableStateViewModel<BooksListViewModel.ViewState, BooksListViewModel.Event>(TAG) {

    sealed class Event : StateViewModel.UiEvent {
        class ShowError(val throwable: Throwable) : Event()
        class ShowBook(val book: Book, val episodes: List<Book2>? = null) : Event()
    }

    private var loadState: LoadableStateViewModel.SimpleLoadState by createLoadStateDelegate()
    /**
     * Next page to request. It only advances after a successful load, so a failed load retries the
     * same page.
     */
    private var page = FIRST_PAGE
    /**
     * Lazy, so params.kind and sourceId are read on first use and one transformer serves every
     * load.
     */
    private val transformer: RecommendationsTransformer by lazy { RecommendationsTransformer(sourceId, params.kind) }

    data class ViewState(
        private val isLoadingFlag: Boolean,
        override val error: Throwable?,
        val books: List<Book>,
        val hasMore: Boolean,
        val isResultsOnlyOnOtherLanguages: Boolean
    ) : LoadableStateViewModel.ViewState {

        override val isLoading: Boolean
            get() = isLoadingFlag

        /**
         * Prints only the number of books, not the books themselves.
         */
        override fun toString(): String {
            return "ViewState(isLoading=$isLoading, error=$error, books.size=${books.size}, hasMore=$hasMore, isResultsOnlyOnOtherLanguages=$isResultsOnlyOnOtherLanguages)"
        }
    }

    override fun createInitialState(): ViewState {
        // Starts with no books and hasMore true.
        return ViewState(
            isLoadingFlag = false,
            error = null,
            books = emptyList(),
            hasMore = true,
            isResultsOnlyOnOtherLanguages = false
        )
    }

    init {
        compositeSubscription += ChangeBus.observe(Book::class.java, ChangeType.EDITED, this).subscribe {
            // Events with no book are ignored.
            val book = it?.first ?: return@subscribe
            // Only a book already in the list is replaced, at its current index; other edited
            // books are dropped.
            val index = state.books.indexOfFirst { it.uuid == book.uuid }.toIndexOrNull()
            if (index != null) {
                updateBooks(state.books.withReplacedAt(index, book))
            }
        }
    }

    override fun load() {
        // Clears any earlier error before the new request starts.
        updateState { it.copy(isLoadingFlag = true, error = null) }
        // Order matters: analytics and incrementPage run before onBooksLoaded, so the page has
        // advanced when the state updates. Results arrive on the io scheduler.
        compositeSubscription += loadBooks()
            .observeOn(Schedulers.io())
            .compose(transformer)
            .doOnSuccess(this@BooksListViewModel::incrementPage)
            .subscribe(
                this@BooksListViewModel::onBooksLoaded,
                this@BooksListViewModel::onBooksError
            )
    }

    // The first page is served from the cached books when there are any
    private fun loadBooks(): Single<PagedList<Book>> {
        // Example: with 20 cached books and page 1, no request is made and page becomes 2, so the
        // next load asks getBooksUsecase for page 2. With an empty cache, page 1 comes from the
        // usecase.
        if (page == FIRST_PAGE && !cachedUserBooks.isEmpty()) {
            return Single.just(cachedUserBooks)
        }
        return getBooksUsecase.getBooksPage(params, page)
    }

    fun download(book: Book, isUserRequest: Boolean) {
        downloadUsecase.startDownload(book, isUserRequest)
    }

    fun cancelDownload(book: Book) {
        downloadUsecase.stopAndRemove2(book)
    }

    fun checkBookInState(book: Book) {
        // The index is taken before the async add, and the result replaces the book at that index.
        val index = state.books.indexOfFirst { it.uuid == book.uuid }.toIndexOrNull()
        if (index != null) {
            addToLibraryUsecase.execute(book)
                .subscribe(
                    { replaceBook(index, it) },
                    { onAddBookError(book, it) }
                )
            return
        }
        // The method name comes from the first stack frame of a new Throwable, this method.
        val message = "${logName()}.${Throwable().stackTrace.first().methodName}(): book is not found viewState.books"
        Logger.log(Logger.Priority.ERROR, "invokeNotNull", null, IllegalArgumentException(message))
    }

    fun loadSerialEpisodes(b: Book) {
        // Anything that is not a serial Book2 is shown at once with no episodes.
        if (!(b is Book2 && b.isSerial)) {
            sendEvent(Event.ShowBook(b))
            return
        }
        compositeSubscription += getSerialEpisodesUsecase.getEpisodes(b.uuid)
            .subscribe(
                {
                    sendEvent(Event.ShowBook(b, it))
                },
                {
                    onEpisodesError(b, it)
                }
            )
    }

    /**
     * Replaces the book in state, then publishes the edit through notifyEdited.
     */
    private fun replaceBook(index: Int, book: Book) {
        updateBooks(state.books.withReplacedAt(index, book))
        notifyEdited(book)
    }

    private fun onAddBookError(book: Book, error: Throwable) {
        sendEvent(Event.ShowError(error))
        // On failure the error is shown, and a serial Book2 is also republished unchanged through
        // notifyEdited.
        if (book is Book2 && book.isSerial) {
            notifyEdited(book)
        }
    }

    private fun incrementPage(i: PagedList<Book>) {
        page++
    }

    private fun onBooksLoaded(i: PagedList<Book>) {
        // hasNextPage() drives both loadState and hasMore, so a last page marks the list
        // COMPLETED.
        loadState = if (i.hasNextPage()) LoadableStateViewModel.SimpleLoadState.ITEMS else LoadableStateViewModel.SimpleLoadState.COMPLETED
        updateBooks(mergeBooks(i))
        updateState {
            it.copy(
                isLoadingFlag = false,
                hasMore = i.hasNextPage(),
                isResultsOnlyOnOtherLanguages = false
            )
        }
    }

    // Appends only the books that are not in the list yet
    private fun mergeBooks(books: List<Book>): List<Book> {
        // Example: state holds A and B and the page holds B and C, so the result is A, B, C with
        // the existing order kept.
        val existingUuids = state.books.map { it.uuid }
        val newBooks = books.filter { !existingUuids.contains(it.uuid) }
        return state.books + newBooks
    }

    private fun onBooksError(e: Throwable) {
        // Books and page stay as they were. Only the loading flag and error change.
        updateState {
            it.copy(
                isLoadingFlag = false,
                error = e
            )
        }
    }

    private fun onEpisodesError(book: Book, error: Throwable) {
        logErrorLazyWithThrowable(TAG, error) { "Error getting episodes for book = ${book.uuid}" }
    }

    private fun updateBooks(books: List<Book>) {
        updateState {
            // Each book is rebuilt with the current privacy flag and cast back to Book.
            it.copy(books = books.map { book -> book.addPrivacySettingsToIBook(privacySettingsUsecase.isContentPrivate()) as Book })
        }
    }

    class RecommendationsTransformer(
        private val sourceId: String?,
        private val listKind: BookRepository.ListKind
    ) : Single.Transformer<PagedList<Book>, PagedList<Book>> {
        override fun call(single: Single<PagedList<Book>>): Single<PagedList<Book>> {
            // Only RECOMMENDATIONS lists report analytics; other kinds pass the Single through
            // unchanged.
            return when (listKind) {
                BookRepository.ListKind.RECOMMENDATIONS -> {
                    single.doOnSuccess {
                        sendAnalytics(it)
                    }
                }
                else -> {
                    single
                }
            }
        }

        private fun sendAnalytics(books: PagedList<Book>) {
            // Example: 25 books give three events with 10, 10 and 5 uuids, each tagged with
            // sourceId.
            books.chunked(10)
                .forEach {
                    AppAnalytics.trackRecommendationsShown(
                        RequestParams()
                            .setUuids(it.map { it.uuid })
                            .setTopicId(sourceId)
                    )
                }
        }

    }

    interface Factory2 {
        /**
         * Builds the view model from the list params, the cached first page and the source id.
         */
        fun create(bookParams: BookRepository.Params, cachedBooks: PagedList<Book>, sourceId: String?) : BooksListViewModel
    }

    companion object {
        private const val TAG = "BooksListViewModel"

        /**
         * Pages are numbered from 1, and this is also the page the cache stands for.
         */
        private const val FIRST_PAGE = 1
    }
}
