/*
 * Drives in-book search and the offline download of the book open in the reader's search screen.
 * Queries go through queryRelay, are debounced, and are turned by searchManager into a growing
 * result list that is pushed into resultsState and exposed as resultsFlowable. Start and stop
 * requests go through downloadRequests; handling one toggles isDownloading, which stateFlowable
 * maps to either a fixed constant or real progress. The init block starts both pipelines, and
 * onCleared disposes all of them together.
 */
package com.lanvivan.feature.reader2.search.impl.ui

import androidx.lifecycle.ViewModel
import app.notifier.ChangeBus
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.mixedbooks.MixedBooksFilter
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.AddSerialUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier
import com.lanvivan.core.storage.preferences.base.Preferences
import usecase.DownloadUsecase
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.asFlowable
import model.Book
import relay.EventRelay
import relay.ValueRelay
import search.SearchResult
import rx.Single
import rxinterop.RxSingleAdapter
import epub.search.SearchManager
import app.book.model.Book2
import app.book.model.isPurchased
import java.util.concurrent.TimeUnit

internal class SearchViewModel(
    private val addToLibrary: AddToLibraryUsecase,
    private val addEpisodeWithSerial: AddSerialUsecase,
    private val isFullyDownloadedUsecase: MixedBooksFilter,
    private val downloadUsecase: DownloadUsecase,
    private var book: Book,
    private var editedBook: Book?,
    private val searchManager: SearchManager,
    ) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val queryRelay = EventRelay.create<String>()
    private val resultsState = ValueRelay.createDefault<SearchState>(SearchState.Complete(list = emptyList()))
    val resultsFlowable = resultsState.toFlowable(BackpressureStrategy.LATEST)
    /**
     * Starts at START, so subscribing in init at once tries a download if the book shows no
     * progress yet.
     */
    private val downloadRequests = ValueRelay.createDefault(DownloadRequestState.START)
    /**
     * Starts true, so stateFlowable emits its constant until the first request has been handled.
     */
    private val isDownloading = ValueRelay.createDefault(true)
    /**
     * Bound to editedBook ?: book as they are at construction, so reassigning those fields in
     * startDownload does not retarget this stream.
     */
    private val progressFlowable = DownloadStatusNotifier
        .observeProgressFlowable(editedBook ?: book)
        .map { it.progress }
    /**
     * While isDownloading is false, this waits up to 5 seconds for a progress value other than -1.
     * On timeout or error it falls back to 100 if the book passes the fully-downloaded filter, and
     * to -1 otherwise or if the filter throws.
     */
    val stateFlowable = isDownloading
        .toFlowable(BackpressureStrategy.LATEST)
        .switchMap { isIndeterminate ->
            if (isIndeterminate) {
                return@switchMap Flowable.just(1_000_000)
            }
            // Ждём первого настоящего значения прогресса, иначе проверяем, скачана ли книга полностью
            progressFlowable
                .skipWhile { progress -> progress == -1 }
                .timeout(5, TimeUnit.SECONDS)
                .onErrorResumeNext(
                    Flowable
                        .fromCallable {
                            if (isFullyDownloadedUsecase.isEligible(editedBook ?: book)) 100 else -1
                        }
                        .onErrorReturn { -1 }
                        .subscribeOn(Schedulers.io())
                )
        }
        .distinctUntilChanged()
        .subscribeOn(Schedulers.computation())

    private enum class DownloadRequestState {
        START, STOP
    }

    interface SearchViewModelFactory {
        fun create(
            book: Book,
            editedBook: Book?,
            searchManager: SearchManager,
        ): SearchViewModel
    }

    sealed class SearchState {
        abstract val list: List<SearchResult>

        data class Search(override val list: List<SearchResult>) : SearchState()
        data class Complete(override val list: List<SearchResult>) : SearchState()
    }

    init {
        // Keeps one subscription to stateFlowable for the ViewModel's lifetime; onCleared ends it
        // with the rest.
        disposables += stateFlowable.publish(1).connect()
        subscribeToDownloadRequests()
        subscribeToQueryChanges()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {}

    private fun cancelDownload(book: Book, editedBook: Book?): Completable =
        Completable.fromAction {
            downloadUsecase.stopAndRemove2(editedBook ?: book)
        }

    private fun subscribeToDownloadRequests() {
        // switchMapCompletable drops the handling of an older request when a newer one arrives, so
        // only the latest one resets isDownloading. Each request reads just the first progress
        // value. START with a value that isValueNotAProgress accepts starts a download, START
        // during an active download does nothing, and STOP always cancels. Errors are swallowed so
        // the flag still resets.
        disposables += downloadRequests.switchMapCompletable { downloadAction ->
            progressFlowable
                .firstElement()
                .flatMapCompletable { value ->
                    when {
                        downloadAction == DownloadRequestState.START && DownloadStatusNotifier.isValueNotAProgress(value) -> {
                            startDownload(book = book, editedBook = editedBook)
                        }

                        downloadAction == DownloadRequestState.STOP -> {
                            cancelDownload(book, editedBook)
                        }

                        else -> Completable.complete()
                    }
                }
                .onErrorComplete()
                .doOnComplete {
                    isDownloading.accept(false)
                }
        }.subscribe()
    }

    /**
     * A purchased book downloads right away. Otherwise it is first added to the library, announced
     * on ChangeBus and stored in the fields, then downloaded unless a download is already pending.
     * Add failures are logged and still fail the Completable.
     */
    private fun startDownload(book: Book, editedBook: Book?): Completable =
        (if ((editedBook ?: book).isPurchased) {
            // Если книга уже куплена, сразу запускается закачка
            Completable.fromAction {
                downloadUsecase.startDownload(
                    editedBook ?: book,
                    Preferences.bookOffline.downloadOverCellular
                )
            }
        } else {
            RxSingleAdapter.toV2Single(
                if ((book as? Book2)?.isSerialEpisode == true) addEpisodeToLibrary(book, editedBook) else addBookToLibrary(book)
            )
                .doOnSuccess { (addedBook, addedSerial) ->
                    ChangeBus.post(addedBook, ChangeType.EDITED, this@SearchViewModel)
                    this.book = addedBook
                    // editedBook here is the parameter: the returned serial is kept only when its
                    // uuid matches; if both are null the match holds and the field becomes null.
                    this.editedBook = addedSerial.takeIf { editedBook?.uuid == addedSerial?.uuid }
                }
                .doOnError { error ->
                    val priority = Logger.Priority.ERROR
                    if (priority >= Logger.minPriority) {
                        Logger.log(priority, "SearchViewModel", "add to library error: $error", null)
                    }
                }
                .flatMapCompletable { (addedBook, addedSerial) ->
                    Completable.fromAction {
                        if (!Preferences.bookOffline.downloadPending) {
                            downloadUsecase.startDownload(
                                addedSerial ?: addedBook,
                                Preferences.bookOffline.downloadOverCellular
                            )
                        }
                    }
                }
        }).doOnSubscribe {
            // Runs on subscription, so stateFlowable shows the constant until the request's
            // completion resets the flag.
            isDownloading.accept(true)
        }

    fun requestDownloadStart() {
        downloadRequests.accept(DownloadRequestState.START)
    }

    fun submitQuery(query: String) {
        queryRelay.accept(query)
    }

    fun requestDownloadStop() {
        downloadRequests.accept(DownloadRequestState.STOP)
    }

    private fun addBookToLibrary(book: Book): Single<Pair<Book, Book?>> =
        addToLibrary.execute(book).map<Pair<Book, Book?>> { addedBook ->
            addedBook to null
        }

    /**
     * A purchased episode with a known serial only needs the serial added, which is paired with
     * the unchanged episode. Otherwise the episode is picked by uuid from the returned list,
     * falling back to the input, and the serial is the last entry whose sourceType is "serial", or
     * null.
     */
    private fun addEpisodeToLibrary(serialEpisode: Book, editedBook: Book?): Single<Pair<Book, Book?>> =
        if (serialEpisode.isPurchased && editedBook != null) {
            addToLibrary.execute(editedBook).map<Pair<Book, Book?>> { addedSerial ->
                serialEpisode to addedSerial
            }
        } else {
            // Ищем эпизод и сериал (sourceType=serial) среди добавленных книг
            addEpisodeWithSerial.execute(serialEpisode, editedBook).map<Pair<Book, Book?>> { books ->
                val episode = books.firstOrNull { book -> book.uuid == serialEpisode.uuid } ?: serialEpisode
                episode to books.lastOrNull { book -> (book as? Book2)?.sourceType == "serial" }
            }
        }

    private fun subscribeToQueryChanges() {
        // Waits for 300 ms without new input and skips a query equal to the previous one; a new
        // query cancels the running search.
        disposables += queryRelay
            .debounce(300, TimeUnit.MILLISECONDS)
            .toFlowable(BackpressureStrategy.LATEST)
            .distinctUntilChanged()
            .switchMapDelayError { query -> searchBooks(query) }
            .subscribe()
    }

    /**
     * scan emits its empty seed first, so results A and B publish Search states [], [A], [A, B];
     * on completion the last list is republished as Complete.
     */
    private fun searchBooks(query: String): Flowable<List<SearchResult>> =
        searchManager
            .search(query)
            .asFlowable()
            .scan(emptyList<SearchResult>(), ::appendResult)
            .doOnNext {
                emitFoundResults(it)
            }
            .doOnComplete {
                emitCompleteResults()
            }
            .doOnError { e ->
                emitSearchError(e)
            }

    private fun appendResult(previous: List<SearchResult>, next: SearchResult): List<SearchResult> =
        previous + next

    private fun emitFoundResults(results: List<SearchResult>) {
        resultsState.accept(SearchState.Search(list = results))
    }

    private fun emitCompleteResults() {
        resultsState.accept(SearchState.Complete(list = (resultsState.value as SearchState).list))
    }

    private fun emitSearchError(exception: Throwable) {
        // Drops any partial results, so a failed search ends as an empty Complete state.
        resultsState.accept(SearchState.Complete(list = emptyList()))

        val priority = Logger.Priority.ERROR
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "SearchViewModel", "subscribeOnSearchResults()", exception)
        }
    }
}
