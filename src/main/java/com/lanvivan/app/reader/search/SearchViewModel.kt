/*
 * Runs an in-book search and a download control for a book, or for its parent when one is given.
 * Typed queries pass through a relay, are debounced and sent to SearchManager, and the accumulated
 * results are published as Search states and then a final Complete state. Download START and STOP
 * requests read one progress value and then add the book to the library and download it, or cancel
 * the download; when a request finishes, the loading flag is cleared. searchState emits a marker
 * while loading, and afterwards the live progress, with a one-shot download check as fallback.
 * addBook may replace the book and parentBook fields.
 */
package com.lanvivan.app.reader.search

import androidx.lifecycle.ViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.IsFullyDownloadedUseCase
import com.lanvivan.core.domain.usecase.serial.AddEpisodeUseCase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.domain.utils.notifier.BookProgressNotifier
import com.lanvivan.core.model.Book2
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.reader.book.feature.search.SearchManager
import com.lanvivan.reader.book.feature.search.SearchResult
import com.lanvivan.utils.rx.toV2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import usecase.DownloadUsecase as DownloadUseCase
import app.events2.EventBus
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import relay.BehaviorRelay
import relay.PublishRelay
import rx.Single

class SearchViewModel @AssistedInject constructor(
    private val addToLibrary: AddToLibraryUsecase,
    private val addEpisodeWithSerial: AddEpisodeUseCase,
    private val isFullyDownloadedUsecase: IsFullyDownloadedUseCase,
    private val downloadUsecase: DownloadUseCase,
    @Assisted("book")
    private var book: Book2,
    @Assisted("parentBook")
    private var parentBook: Book2?,
    @Assisted
    private val searchManager: SearchManager,
) : ViewModel() {

    companion object;

    private val disposables = CompositeDisposable()

    private val queryRelay = PublishRelay.create<String>()
    /**
     * Seeded with an empty Complete state so a new subscriber gets a state at once.
     */
    private val resultsSubject = BehaviorRelay.createDefault<SearchState>(SearchState.Complete(emptyList()))
    private val results = resultsSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Seeded with START, so a download attempt is evaluated as soon as init subscribes the request
     * observer.
     */
    private val downloadRequests = BehaviorRelay.createDefault<DownloadRequestState>(DownloadRequestState.START)
    /**
     * Starts true, so searchState emits the marker until the first download request finishes.
     */
    private val loadingSubject = BehaviorRelay.createDefault<Boolean>(true)

    /**
     * The argument is evaluated once at construction, so later reassignment of book or parentBook
     * in addBook does not change which book is observed.
     */
    private val progressFlow: Flowable<Int> =
        BookProgressNotifier
            .observeProgress(parentBook ?: book)
            .map { it.progress() }

    /**
     * Example: while loading is true it emits 1_000_000. Once it becomes false, switchMap drops
     * that branch and follows progress, skipping -1. If no other value arrives within 5 seconds,
     * the timeout error is replaced by loadProgress, which yields 100 or -1. distinctUntilChanged
     * drops repeated values.
     */
    private val searchState: Flowable<Int> =
        loadingSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap {
                if (it) {
                    // Marker value emitted while a request is still in progress
                    Flowable.just(1_000_000)
                } else {
                    // -1 means the book is not downloaded
                    progressFlow.skipWhile { it == -1 }
                        .timeout(5, TimeUnit.SECONDS)
                        .onErrorResumeNext(loadProgress())
                }
            }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.computation())

    init {
        // Connecting a published copy keeps the upstream chain subscribed for the view model's
        // lifetime. getSearchState returns the unshared searchState, so each caller still gets its
        // own subscription.
        disposables += searchState
            .publish(1)
            .connect()

        // The seeded START is consumed here, so construction itself can trigger adding and
        // downloading the book.
        observeDownloadRequests()
        observeQueries()
    }

    fun getSearchState(): Flowable<Int> {
        return searchState
    }

    fun getResults(): Flowable<SearchState> {
        return results
    }

    fun startDownload() {
        downloadRequests.accept(DownloadRequestState.START)
    }

    fun search(query: String) {
        queryRelay.accept(query)
    }

    fun stopDownload() {
        downloadRequests.accept(DownloadRequestState.STOP)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Used for a book that is not an episode; the pair has no parent.
     */
    private fun fetchBookPair(book: Book2): Single<Pair<Book2, Book2?>> {
        return addToLibrary.execute(book).map { Pair(it, null) }
    }

    /**
     * If the episode is already in the library and has a parent, only the parent is added, and it
     * is paired with the unchanged book. Otherwise the book is looked up by uuid in the returned
     * list, falling back to the input book. The parent is the last entry whose resourceType is
     * "serial", or null if there is none.
     */
    private fun fetchBookPairs(
        book: Book2,
        parentBook: Book2?
    ): Single<Pair<Book2, Book2?>> =
        if (book.isInLibrary() && parentBook != null) {
            addToLibrary.execute(parentBook).map { Pair(book, it) }
        } else {
            addEpisodeWithSerial.execute(book, parentBook).map { list ->
                val b = list.firstOrNull { it.uuid == book.uuid } ?: book
                Pair(b, list.lastOrNull { it.resourceType() == "serial" })
            }
        }

    /**
     * Used only as the timeout fallback; any failure maps to -1, the same as not downloaded.
     */
    private fun loadProgress(): Flowable<Int> =
        Flowable
            .fromCallable {
                checkFullyDownloaded()
            }
            .onErrorReturn { -1 }
            .subscribeOn(Schedulers.io())

    private fun checkFullyDownloaded(): Int {
        val bookToCheck = parentBook ?: book

        // 100 reads as fully downloaded; -1 matches the not-downloaded value that searchState
        // skips.
        return if (isFullyDownloadedUsecase.execute(bookToCheck)) {
            100
        } else {
            -1
        }
    }

    /**
     * If the target (parent or book) is already in the library, it is downloaded directly.
     * Otherwise it is added, an EDITED change is posted, the fields are updated, and a download
     * starts unless preferences report one pending. doOnSubscribe raises the loading flag so
     * searchState shows the marker until observeDownloadRequests lowers it.
     */
    private fun addBook(
        book: Book2,
        parentBook: Book2?
    ): Completable {
        val bookToCheck = parentBook ?: book

        return (
            if (bookToCheck.isInLibrary()) {
                Completable.fromAction {
                    downloadBook(parentBook, book)
                }
            } else {
                val fetchBookPair =
                    if (book.isEpisode()) {
                        fetchBookPairs(book, parentBook)
                    } else {
                        fetchBookPair(book)
                    }

                fetchBookPair
                    .toV2()
                    .doOnSuccess { (addedBook, addedParentBook) ->
                        EventBus.notifyChanged(addedBook, ChangeType.EDITED, this)
                        this.book = addedBook
                        // Example: parentBook was null but the add returned a serial; the uuids
                        // differ (null against the serial's), so the field stays null. It is kept
                        // only when both uuids match.
                        this.parentBook = if (parentBook?.uuid != addedParentBook?.uuid) {
                            null
                        } else {
                            addedParentBook
                        }
                    }
                    .doOnError {
                        Logger.error("SearchViewModel", "add to library error: $it")
                    }
                    .flatMapCompletable { (book, parentBook) ->
                        Completable.fromAction {
                            if (!Preferences.bookOffline.downloadPending) {
                                downloadUsecase.download(parentBook ?: book, Preferences.bookOffline.downloadOverCellular)
                            }
                        }
                    }
            }
        ).doOnSubscribe { loadingSubject.accept(true) }
    }

    private fun downloadBook(
        parentBook: Book2?,
        book: Book2
    ) {
        downloadUsecase.download(parentBook ?: book, Preferences.bookOffline.downloadOverCellular)
    }

    private fun cancelDownload(book: Book2, parentBook: Book2?): Completable {
        return Completable.fromAction {
            removeDownload(parentBook, book)
        }
    }

    private fun removeDownload(
        parentBook: Book2?,
        book: Book2
    ) {
        downloadUsecase.cancel(parentBook ?: book)
    }

    /**
     * switchMapCompletable disposes the previous request's work when a new one arrives. START adds
     * the book only if the first progress value counts as not downloaded. STOP always cancels.
     * Errors are swallowed, so the loading flag is cleared whether the request succeeds or fails.
     */
    private fun observeDownloadRequests() {
        disposables += downloadRequests
            .switchMapCompletable { state ->
                progressFlow
                    .firstElement()
                    .flatMapCompletable {
                        when {
                            state == DownloadRequestState.START && BookProgressNotifier.isNotDownloaded(it) -> addBook(book, parentBook)
                            state == DownloadRequestState.STOP -> cancelDownload(book, parentBook)
                            else -> Completable.complete()
                        }
                    }
                    .onErrorComplete()
                    .doOnComplete { loadingSubject.accept(false) }
            }
            .subscribe()
    }

    /**
     * Waits 300 ms after the last keystroke, drops a repeated identical query and cancels the
     * previous search when a new one starts. scan emits its empty seed first, so an empty Search
     * state is published before any results, and each later emission republishes the growing list.
     * On completion, the last list is reissued as Complete; on error, the results are reset to an
     * empty Complete.
     */
    private fun observeQueries() {
        disposables += queryRelay
            .debounce(300, TimeUnit.MILLISECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
            .switchMapDelayError { query ->
                searchManager.search(query)
                    .scan(emptyList<SearchResult>()) { acc, value -> acc + value }
                    .doOnNext { resultsSubject.accept(SearchState.Search(it)) }
                    .doOnComplete { resultsSubject.accept(SearchState.Complete(resultsSubject.value!!.getItems())) }
                    .doOnError {
                        resultsSubject.accept(SearchState.Complete(emptyList()))
                        Logger.error("SearchViewModel", "subscribeOnSearchResults()", it)
                    }
            }
            .subscribe()
    }

    private enum class DownloadRequestState {
        START,
        STOP
    }

    /**
     * Search carries partial results while a query runs; Complete carries the final or reset list.
     */
    sealed class SearchState {
        abstract fun getItems(): List<SearchResult>

        data class Search(
            private val list: List<SearchResult>,
        ) : SearchState() {
            override fun getItems(): List<SearchResult> = list
        }

        data class Complete(
            private val list: List<SearchResult>,
        ) : SearchState() {
            override fun getItems(): List<SearchResult> = list
        }
    }

    /**
     * The two Book2 arguments share a type, so the "book" and "parentBook" names tell Dagger which
     * assisted parameter each one fills.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("book") book: Book2,
            @Assisted("parentBook") parentBook: Book2?,
            searchManager: SearchManager
        ): SearchViewModel
    }
}
