/*
 * Runs a debounced text search against the supplied engine and drives a download or removal for a
 * book, which may be paired with a secondary book. Queries pass through queryRelay, and each new
 * distinct query replaces the running search; accumulated results are pushed into resultsState as
 * Search and end as Complete. Download commands pass through downloadRequests, read the current
 * progress once, then start, delete or do nothing, and finally clear isLoading. sharedStateFlow
 * turns isLoading into either a fixed marker or live progress, and init keeps one connection to it
 * open until onCleared disposes everything.
 */
package com.lanvivan.reader.book.search

import androidx.lifecycle.ViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.mixedbooks.MixedBooksFilter
import com.lanvivan.core.domain.usecase.mixedbooks.MixedBooksLoader
import com.lanvivan.core.domain.usecase.serial.AddSerialUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.domain.utils.notifier.DownloadNotifier
import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier
import com.lanvivan.core.storage.preferences.base.Preferences
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import usecase.DownloadUsecase
import app.notifier.ChangeBus
import rxinterop.RxSingleAdapter
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import app.book.model.Book
import com.jakewharton.rxrelay2.BehaviorRelay as BehaviorSubject2
import com.jakewharton.rxrelay2.PublishRelay as PublishSubject2
import rx.Single
import search2.SearchEngine
import search2.SearchResult
import java.util.concurrent.TimeUnit

class SearchViewModel @AssistedInject constructor(
    private val addToLibraryUseCase: MixedBooksLoader,
    private val addEpisodeWithSerialUseCase: AddSerialUsecase,
    private val isFullyDownloadedUseCase: MixedBooksFilter,
    private val downloadUseCase: DownloadUsecase,
    @Assisted
    private var book: Book,
    @Assisted
    private var secondaryBook: Book?,
    @Assisted
    private val searchManager: SearchEngine,
) : ViewModel() {

    companion object {}

    /**
     * Search means results are still arriving and Complete means the search ended; both carry the
     * list gathered so far.
     */
    sealed class SearchResultsState {
        abstract val list: List<SearchResult>

        data class Complete(override val list: List<SearchResult>) : SearchResultsState()
        data class Search(override val list: List<SearchResult>) : SearchResultsState()
    }

    private enum class DownloadRequestState {
        START,
        STOP
    }

    private val disposables = CompositeDisposable()

    private val queryRelay = PublishSubject2.create<String>()
    /**
     * The default value guarantees a current state, so the value!! read in emitCompleteResults
     * cannot meet an empty relay.
     */
    private val resultsState = BehaviorSubject2.createDefault<SearchResultsState>(SearchResultsState.Complete(emptyList()))
    val resultsFlow = resultsState.toFlowable(BackpressureStrategy.LATEST)

    /**
     * The START default means a download request is handled as soon as init subscribes.
     */
    private val downloadRequests = BehaviorSubject2.createDefault(DownloadRequestState.START)
    /**
     * Starting at true makes sharedStateFlow emit the marker until the first download request
     * finishes.
     */
    private val isLoading = BehaviorSubject2.createDefault<Boolean>(true)
    /**
     * The watched book is fixed at construction, so later reassignment of book or secondaryBook in
     * downloadBook does not change which progress is observed.
     */
    private val downloadProgress = DownloadStatusNotifier.observeProgress(secondaryBook ?: book).map(::extractProgress)
    val sharedStateFlow = isLoading.toFlowable(BackpressureStrategy.LATEST)
        .switchMap(::indeterminateProgress)
        .distinctUntilChanged()
        .subscribeOn(Schedulers.computation())

    init {
        disposables += sharedStateFlow.publish(1).connect()
        subscribeToDownloadRequests()
        subscribeToQueries()
    }

    private fun deleteDownload(book1: Book?, book2: Book) {
        downloadUseCase.delete(book1 ?: book2)
    }

    private fun deleteDownloadCompletable(book: Book, secondaryBook: Book?) =
        Completable.fromAction { deleteDownload(secondaryBook, book) }

    private fun subscribeToDownloadRequests() {
        // switchMapCompletable disposes a request still in flight when a new one arrives, so a
        // STOP cancels a pending START chain before deleting.
        disposables += downloadRequests
            .switchMapCompletable(::handleDownloadRequest).subscribe()
    }

    private fun handleDownloadRequest(state: DownloadRequestState) =
        downloadProgress.firstElement().flatMapCompletable {
            when {
                state == DownloadRequestState.START && DownloadStatusNotifier.isValueNotAProgress(it) -> downloadBook(book, secondaryBook)
                state == DownloadRequestState.STOP -> deleteDownloadCompletable(book, secondaryBook)
                else -> Completable.complete()
            }
        }.onErrorComplete().doOnComplete {
            setLoadingFalse()
        }

    private fun setLoadingFalse() {
        isLoading.accept(false)
    }

    private fun subscribeToQueries() {
        // With the 300 ms debounce, typing "a", "ab", "abc" quickly yields a single search for
        // "abc"; distinctUntilChanged then drops a repeat of the same settled query.
        disposables += queryRelay.debounce(300, TimeUnit.MILLISECONDS).toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
            .switchMapDelayError(::searchQuery).subscribe()
    }

    /**
     * scan emits its empty seed first, so a new query immediately shows Search(empty); results r1
     * then r2 give [], [r1], [r1, r2].
     */
    private fun searchQuery(query: String): Flowable<List<SearchResult>> =
        searchManager.search(query).scan(
            listOf(),
            ::accumulateResults
        )
            .doOnNext(::emitSearchResults)
            .doOnComplete(::emitCompleteResults)
            .doOnError(::handleSearchError)

    private fun emitSearchResults(it: List<SearchResult>) {
        resultsState.accept(
            SearchResultsState.Search(it)
        )
    }

    /**
     * Completion keeps the last accumulated list rather than clearing it.
     */
    private fun emitCompleteResults() {
        resultsState.accept(
            SearchResultsState.Complete(resultsState.value!!.list)
        )
    }

    /**
     * A failed search ends as Complete with no results.
     */
    private fun handleSearchError(e: Throwable) {
        resultsState.accept(
            SearchResultsState.Complete(listOf())
        )
        Logger.e(tag = "SearchViewModel", message = "subscribeOnSearchResults()", throwable = e)
    }

    fun startDownload() {
        downloadRequests.accept(DownloadRequestState.START)
    }

    fun submitQuery(query: String) {
        queryRelay.accept(query)
    }

    fun stopDownload() {
        downloadRequests.accept(DownloadRequestState.STOP)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private fun accumulateResults(list: List<SearchResult>, result: SearchResult) =
        list + result

    private fun getAvailableBookSingle(book2: Book) =
        addToLibraryUseCase.execute(book2).map { Pair(it, null as Book?) }

    private fun getAvailableBookAndSerialSingle(book2: Book, secondaryBook: Book?): Single<Pair<Book, Book?>> =
        if (book2.isPurchased() && secondaryBook != null) {
            addToLibraryUseCase.execute(secondaryBook).map { Pair(book2, it) }
        } else {
            addEpisodeWithSerialUseCase.execute(book2, secondaryBook).map { list ->
                val serial = list.find { it.uuid == book2.uuid } ?: book2
                val serialBook = list.findLast { it.sourceType == "serial" }
                Pair(serial, serialBook)
            }
        }

    private fun indeterminateProgress(it: Boolean) = if (it) {
        // Fixed marker value emitted while the progress is indeterminate
        Flowable.just(1000000)
    } else {
        // Leading -1 values are skipped; if any wait for a value exceeds 5 seconds, the stream
        // switches to a single check on the io scheduler that gives 100 when the book passes
        // isEligible and -1 otherwise or on error.
        downloadProgress.skipWhile { it == -1 }.timeout(5, TimeUnit.SECONDS).onErrorResumeNext(
            Flowable.fromCallable {
                if (isFullyDownloadedUseCase.isEligible(secondaryBook ?: book)) {
                    100
                } else {
                    -1
                }
            }.onErrorReturn { -1 }.subscribeOn(Schedulers.io())
        )
    }

    private fun extractProgress(it: DownloadNotifier.Status): Int = it.progressValue

    private fun downloadBook(book: Book, secondaryBook: Book?): Completable {
        // A purchased target is enqueued directly; otherwise it is first added to the library and
        // the result decides what is downloaded.
        return if ((secondaryBook ?: book).isPurchased()) {
            Completable.fromAction { downloadUseCase.enqueue(secondaryBook ?: book, Preferences.bookOffline.downloadOverCellular) }
        } else {
            RxSingleAdapter.toV2(
                if (book.isSerialEpisode()) {
                    getAvailableBookAndSerialSingle(
                        book,
                        secondaryBook
                    )
                } else {
                    getAvailableBookSingle(book)
                }
            ).doOnSuccess {
                ChangeBus.instance.post(it.first, ChangeType.EDITED, this)
                this.book = it.first
                // secondaryBook is kept only when its uuid matches the returned second book; both
                // null also counts as a match, leaving null.
                this.secondaryBook = if (secondaryBook?.uuid != it.second?.uuid) {
                    null
                } else {
                    it.second
                }
            }.doOnError {
                Logger.e(tag = "SearchViewModel", message = "add to library error: $it")
            }.flatMapCompletable {
                Completable.fromAction {
                    val bookToDownload = it.second ?: it.first
                    // This path skips enqueueing while downloadPending is set, unlike the
                    // purchased branch above.
                    if (!Preferences.bookOffline.downloadPending) {
                        downloadUseCase.enqueue(bookToDownload, Preferences.bookOffline.downloadOverCellular)
                    }
                }
            }
        }.doOnSubscribe {
            // Both branches raise isLoading on subscribe, so the marker shows until
            // handleDownloadRequest lowers it on completion.
            isLoading.accept(true)
        }
    }

    /**
     * Supplies the per-screen book, secondaryBook and search engine; the use cases come from
     * injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            book: Book,
            secondaryBook: Book?,
            searchManager: SearchEngine
        ): SearchViewModel
    }
}
