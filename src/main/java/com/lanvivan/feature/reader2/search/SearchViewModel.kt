/*
 * Drives in-book search and the download of the open book for one screen. Queries go through
 * queryRelay into SearchManager, and the accumulated results are published on searchResultsRelay
 * as Search states, then as Complete. Start and stop requests go through downloadRequests, which
 * reads the current downloaded count and then adds the book (and any serial) to the library and
 * downloads it, or cancels the download. loadingRelay is set true when a download is subscribed
 * and false when a request ends, and searchState turns that into a progress stream. After a
 * library add, book and secondBook are reassigned, so later requests use the returned books.
 */
package com.lanvivan.feature.reader2.search

import androidx.lifecycle.ViewModel
import c9.toV2Single
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.GsonProvider
import com.lanvivan.core.domain.usecase.serial.ButtonBaseLayout
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.domain.utils.notifier.Notifier
import com.lanvivan.core.model.Book
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.feature.reader2.feature.search.SearchManager
import com.lanvivan.feature.reader2.feature.search.SearchResult
import f9.DownloadUsecase
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.asFlowable
import na.BookChanges
import pn.BehaviorRelay
import pn.PublishRelay
import rx.Single
import java.util.concurrent.TimeUnit

class SearchViewModel(
    private val addToLibrary: AddToLibraryUsecase,
    private val addEpisodeWithSerial: ButtonBaseLayout,
    private val isFullyDownloadedUsecase: GsonProvider,
    private val downloadUsecase: DownloadUsecase,
    private var book: Book,
    private var secondBook: Book?,
    private val searchManager: SearchManager
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val queryRelay = PublishRelay.create<String>()
    /**
     * Starts as an empty Complete, so new subscribers get a state at once and the completion step
     * can read value.list.
     */
    private val searchResultsRelay = BehaviorRelay
        .createDefault<SearchState>(SearchState.Complete(emptyList()))
    val searchResults: Flowable<SearchState> = searchResultsRelay
        .toFlowable(BackpressureStrategy.LATEST)

    /**
     * The default START is handled as soon as subscribeToDownloadRequests subscribes, so
     * construction itself may start a download.
     */
    private val downloadRequests = BehaviorRelay.createDefault(DownloadRequestState.START)
    /**
     * Starts true, so searchState emits 1000000 until the first download request finishes.
     */
    private val loadingRelay = BehaviorRelay.createDefault(true)
    /**
     * The book is chosen once, at construction, so later reassignment of book or secondBook does
     * not change which book's progress is observed.
     */
    private val downloadedCountFlowable: Flowable<Int> = Notifier
        .observeDownloadProgress(secondBook ?: book).map { it.count() }

    // While indeterminate emits 1000000; otherwise the progress, falling back to a one-off check after 5 seconds
    val searchState: Flowable<Int> = loadingRelay
        .toFlowable(BackpressureStrategy.LATEST)
        .switchMap { isIndeterminate ->
            if (isIndeterminate) Flowable.just(1000000) else
                downloadedCountFlowable
                    .skipWhile { it == -1 }
                    .timeout(5, TimeUnit.SECONDS)
                    .onErrorResumeNext(loadDownloadedCount())
        }
        .distinctUntilChanged()
        .subscribeOn(Schedulers.computation())

    init {
        // Connecting keeps one upstream subscription running even with no screen subscribed, until
        // onCleared disposes it.
        disposables += searchState.publish(1).connect()
        subscribeToDownloadRequests()
        subscribeToSearchQueries()
    }

    // 100 when fully downloaded, -1 otherwise or on error
    private fun loadDownloadedCount() = Flowable.fromCallable {
        // Reads the current fields, which downloadBook may have replaced after a library add.
        val book = secondBook ?: book
        if (isFullyDownloadedUsecase.isFullyDownloaded(book)) {
            100
        } else {
            -1
        }
    }.onErrorReturn {
        -1
    }.subscribeOn(Schedulers.io())

    /**
     * Pairs the added book with null so both add paths return the same type.
     */
    private fun addBook(book: Book): Single<Pair<Book, Book?>> {
        return addToLibrary.execute(book)
            .map { it to null }
    }

    /**
     * An episode with a known serial only needs the serial added. Otherwise the returned list is
     * searched: the episode by uuid, falling back to the original, and the last item typed
     * "serial", which may be null.
     */
    private fun addEpisode(book: Book, secondBook: Book?): Single<Pair<Book, Book?>> {
        return if (book.isEpisode() && secondBook != null) {
            addToLibrary.execute(secondBook).map { book to it }
        } else {
            addEpisodeWithSerial.execute(book, secondBook).map { books ->
                val episode = books.firstOrNull { it.uuid == book.uuid } ?: book
                val serial = books.lastOrNull { it.type == "serial" }
                episode to serial
            }
        }
    }

    private fun downloadBook(book: Book, secondBook: Book?): Completable {
        // An episode, judged on secondBook ?: book, is downloaded directly without a library add,
        // and downloadPending is not checked.
        return if ((secondBook ?: book).isEpisode()) {
            Completable.fromAction {
                downloadUsecase.download(
                    secondBook ?: book,
                    Preferences.bookOffline.downloadOverCellular
                )
            }
        } else {
            (if (book.isSerial()) {
                addEpisode(book, secondBook)
            } else {
                addBook(book)
            }).toV2Single().doOnSuccess {
                val (newBook, newSerialBook) = it
                BookChanges.notifyChanged(newBook, ChangeType.EDITED, this@SearchViewModel)
                this@SearchViewModel.book = newBook
                // Keeps the returned serial only when its uuid matches the previous secondBook.
                // With no previous serial and a new one returned, null == uuid is false, so
                // secondBook becomes null.
                this@SearchViewModel.secondBook = if (secondBook?.uuid == newSerialBook?.uuid) {
                    newSerialBook
                } else {
                    null
                }
            }
                .doOnError {
                    val priority = Logger.Priority.ERROR
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, "SearchViewModel", "add to library error: $it", null)
                    }
                }
                .flatMapCompletable { (addedBook, serialBook) ->
                    Completable.fromAction {
                        // When downloadPending is set, the add still happens but no download
                        // starts. Otherwise the serial is downloaded if there is one, else the
                        // added book.
                        if (!Preferences.bookOffline.downloadPending) {
                            downloadUsecase.download(
                                serialBook ?: addedBook,
                                Preferences.bookOffline.downloadOverCellular
                            )
                        }
                    }
                }
        }.doOnSubscribe { loadingRelay.accept(true) }
    }

    /**
     * Cancels the serial when one is known, otherwise the book.
     */
    private fun cancelDownload(book: Book, secondBook: Book?) = Completable.fromAction {
        downloadUsecase.cancel(secondBook ?: book)
    }

    private fun subscribeToDownloadRequests() {
        disposables += downloadRequests
            .switchMapCompletable { request ->
                downloadedCountFlowable.firstElement().flatMapCompletable {
                    when {
                        // START acts only when Notifier.isComplete accepts the count. Any other
                        // combination completes at once.
                        request == DownloadRequestState.START && Notifier.isComplete(it) -> downloadBook(book, secondBook)
                        request == DownloadRequestState.STOP -> cancelDownload(book, secondBook)
                        else -> Completable.complete()
                    }
                }.onErrorComplete()
                    .doOnComplete { loadingRelay.accept(false) }
            }
            .subscribe()
    }

    private fun subscribeToSearchQueries() {
        // The 300 ms debounce runs before distinctUntilChanged, so retyping the same query starts
        // no new search. Each new query cancels the previous search.
        disposables += queryRelay
            .debounce(300L, TimeUnit.MILLISECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
            .switchMapDelayError { query ->
                searchManager
                    .search(query)
                    .asFlowable()
                    .scan(emptyList<SearchResult>()) { accumulator, value -> accumulator + value }
                    .doOnNext {
                        searchResultsRelay.accept(SearchState.Search(it))
                    }
                    .doOnComplete {
                        searchResultsRelay.accept(SearchState.Complete(searchResultsRelay.value.list))
                    }
                    .doOnError {
                        // A failed search clears the results rather than keeping the partial list.
                        searchResultsRelay.accept(SearchState.Complete(emptyList()))
                        val priority = Logger.Priority.ERROR
                        if (priority >= Logger.minPriority) {
                            Logger.log(priority, "SearchViewModel", "subscribeOnSearchResults()", it)
                        }
                    }
            }
            .subscribe()
    }

    fun startDownload() {
        downloadRequests.accept(DownloadRequestState.START)
    }

    fun stopDownload() {
        downloadRequests.accept(DownloadRequestState.STOP)
    }

    fun search(query: String) {
        queryRelay.accept(query)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Only START and STOP exist, and each request is re-evaluated against the current downloaded
     * count.
     */
    private enum class DownloadRequestState { START, STOP }

    /**
     * Search marks results that are still arriving; Complete marks the final list, which is empty
     * after an error.
     */
    sealed class SearchState {
        abstract val list: List<SearchResult>

        data class Search(
            override val list: List<SearchResult>
        ) : SearchState()

        data class Complete(
            override val list: List<SearchResult>
        ) : SearchState()
    }

    interface Factory {
        fun create(
            book: Book,
            secondBook: Book?,
            searchManager: SearchManager
        ): SearchViewModel
    }

    companion object
}
