/*
 * Backs the personal library list screen. It keeps an unfiltered cache of books, re-filters it
 * when the query or the filter fields change, and publishes the result as ViewState, while
 * navigation goes out as Effect events. Two streams start in init: the debounced query text feeds
 * search, and the combined book and privacy stream refreshes the cache and then calls search. The
 * public fields subset, booksType, sorting and downloadStatus are read only when search runs, so
 * callers set them before calling search. The remaining methods pass work to use cases for
 * downloads, watch status, new-episode flags and serial episodes.
 */
package com.lanvivan.app.viewmodels.mixedbooks

import androidx.lifecycle.SavedStateHandle
import app.book.model.Book
import app.book.model.Book2
import com.lanvivan.app.MyMixedBooksListActivity
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.domain.usecase.mixedbooks.FilterBooksUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.GetMixedBooksUseCase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.feature.main.api.MainActivityParams
import com.lanvivan.feature.main.api.MainScreen
import com.lanvivan.utils.addPrivacySettingsToIBook
import dagger.hilt.android.lifecycle.HiltViewModel
import usecase.DownloadUsecase
import impression.GetImpressionsUsecase
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.github.terrakok.cicerone.Router
import app.usecase4.PrivacySettingsUsecase
import rx.Subscription
import rx.subjects.BehaviorSubject
import rxinterop.toV2Observable
import app.usecase3.GetUserContextUsecase
import app.util6.IndirectProperty
import util.addDisposable
import app.usecase2.HideNewEpisodesIndicatorUsecase
import app.usecase2.SaveWatchStatusForBookUsecase
import app.usecase2.SyncWatchStatusesUsecase
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class MyMixedBooksListViewModel @Inject constructor(
    private val filterBooksUsecase: FilterBooksUsecase,
    private val getUserContextUsecase: GetUserContextUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val getImpressionsUsecase: GetImpressionsUsecase,
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    private val saveWatchStatusForBookUsecase: SaveWatchStatusForBookUsecase,
    private val syncWatchStatusesUsecase: SyncWatchStatusesUsecase,
    private val hideNewEpisodesIndicatorUsecase: HideNewEpisodesIndicatorUsecase,
    private val router: Router,
    private val mainScreen: MainScreen,
    getMixedBooksUsecase: GetMixedBooksUseCase,
    privacySettingsUsecase: PrivacySettingsUsecase,
    savedStateHandle: SavedStateHandle,
) : StateViewModel<MyMixedBooksListViewModel.ViewState, MyMixedBooksListViewModel.Effect>("MyMixedBooksListViewModel") {

    /**
     * Holds the filter call started by search, so that a newer search can cancel it; onCleared
     * also releases it.
     */
    private var subscription: Subscription? = null
    /**
     * Keeps the latest query text. When search is called without an argument it reads this value,
     * and a subject that has never been set counts as an empty query.
     */
    private val querySubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Privacy-adjusted full library, already sorted with the default settings by the init stream;
     * every search filters this list.
     */
    private var books: List<Book> = emptyList()
    /**
     * Set once for the ViewModel's life; it falls back to BOOK when the saved state has no
     * "destination" entry.
     */
    private val initialDestination: MyMixedBooksListActivity.Destination =
        savedStateHandle["destination"] ?: MyMixedBooksListActivity.Destination.BOOK

    /**
     * Subset, books type and download status are seeded from their saved-state keys and fall back
     * to the companion defaults; sorting always starts at LAST_OPENED.
     */
    var subset: MixedBooksRepository.Subset = savedStateHandle["subset"] ?: defaultSubset
    var booksType: MixedBooksRepository.BooksType = savedStateHandle["books_type"] ?: defaultBooksType
    var sorting: MixedBooksRepository.Sorting = defaultSorting
    var downloadStatus: MixedBooksRepository.DownloadStatus = savedStateHandle["download_status"] ?: defaultDownloadStatus

    /**
     * Backed by Preferences::isGridInPersonalLibrary through IndirectProperty rather than stored
     * in this object.
     */
    internal var isGridEnabled: Boolean by IndirectProperty { Preferences::isGridInPersonalLibrary }

    init {
        // With the 200 ms debounce, quickly typing "cat" runs one search for "cat" instead of
        // three. Results are moved to the main thread because search updates state.
        compositeDisposable.addDisposable(
            querySubject
                .debounce(200L, TimeUnit.MILLISECONDS)
                .toV2Observable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { query ->
                    search(query)
                }
        )

        // Rebuilds the cache whenever the stored books or the privacy flag emit. The ALL subset is
        // filtered with an empty query and every default, so the cache is the full default-sorted
        // list whatever filters the user picked.
        compositeDisposable.addDisposable(
            Flowable.combineLatest(
                getMixedBooksUsecase.fetchSubset(MixedBooksRepository.Subset.ALL).toV2Observable().toFlowable(BackpressureStrategy.LATEST),
                privacySettingsUsecase.contentIsPrivateFlowable
            ) { mixedBooks: List<Book>, contentIsPrivate: Boolean ->
                filterPrivateBooks(mixedBooks, contentIsPrivate)
            }
                .flatMap { mixedBooks ->
                    val filteredBooks =
                        filterBooksUsecase.search(mixedBooks, "", defaultSubset, defaultBooksType, defaultSorting, defaultDownloadStatus)
                    // flatMap merges each inner result, and distinctUntilChanged drops a list
                    // equal to the previous one so that search is not rerun for nothing.
                    filteredBooks.toObservable().toV2Observable().toFlowable(BackpressureStrategy.LATEST)
                }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The cache is replaced first so that the search below filters the new list
                    // with the last query and the current filters.
                    books = it
                    search()
                }
        )
    }

    // Applies the user's content privacy setting to every book.
    private fun filterPrivateBooks(books: List<Book>, contentIsPrivate: Boolean) =
        books.map { it.addPrivacySettingsToIBook(contentIsPrivate) }

    /**
     * Opens the main screen positioned on its search tab; a flags value of 0 adds no extra flags.
     */
    fun openSearchDestination() {
        router.navigateTo(mainScreen.MainScreen(moveToPosition = MainActivityParams.AdapterPosition.SEARCH, flags = 0))
    }

    fun setQuery(query: String) {
        querySubject.onNext(query)
    }

    /**
     * Only Book2 items whose card is finished are cleared. Each call runs on io and only logs its
     * outcome; the state is not changed here.
     */
    fun hideNewEpisodesIndicators() {
        for (item in state.books) {
            if (item.card?.isFinished != true) continue
            if (item is Book2) {
                hideNewEpisodesIndicatorUsecase.hideNewEpisodesIndicator(item)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { logHasNewEpisodesReset(item) },
                        { logHasNewEpisodesResetError(item, it) }
                    )
            }
        }
    }

    private fun logHasNewEpisodesResetError(item: Book2, throwable: Throwable) {
        Logger.e(TAG, throwable) { "Error setting has_new_episodes=false for bookUuid = ${item.uuid}" }
    }

    private fun logHasNewEpisodesReset(item: Book2) {
        Logger.d(TAG) { "has_new_episodes is set to false for bookUuid = ${item.uuid}" }
    }

    companion object {
        private val defaultSubset = MixedBooksRepository.Subset.ALL
        private val defaultBooksType = MixedBooksRepository.BooksType.ALL
        private val defaultSorting = MixedBooksRepository.Sorting.LAST_OPENED
        private val defaultDownloadStatus = MixedBooksRepository.DownloadStatus.ALL
    }

    /**
     * Cancels the earlier filter call first, so a slow old result cannot overwrite a newer one.
     * Filtering runs when there is a query over a non-empty cache, or when any filter field
     * differs from its default. Otherwise the cache is shown as it is. For example, an empty query
     * with sorting changed goes through filterBooksUsecase, while an empty query with every
     * default does not.
     */
    fun search(query: String = querySubject.value ?: "") {
        subscription?.unsubscribe()
        val allBooksType = booksType == defaultBooksType
        val allDownloads = downloadStatus == defaultDownloadStatus
        val useDefaultValues = subset == defaultSubset &&
                allBooksType &&
                sorting == defaultSorting &&
                allDownloads
        if ((books.isNotEmpty() && query.isNotEmpty()) || !useDefaultValues) {
            subscription = filterBooksUsecase.search(books, query, subset, booksType, sorting, downloadStatus)
                .subscribe {
                    publishFilteredBooks(query, allBooksType, allDownloads, it)
                }
        } else {
            // Default path: the cached list is published unchanged in NORMAL mode, and an empty
            // cache marks the library as empty.
            updateState {
                it.copy(
                    isLoading = false,
                    books = books,
                    isLibraryEmpty = books.isEmpty(),
                    mode = ViewState.Mode.NORMAL
                )
            }
        }
    }

    /**
     * Mode is NORMAL only when there is no query and neither the books type nor the download
     * status narrows the list; a changed subset or sorting alone still counts as NORMAL. In
     * NORMAL, isLibraryEmpty follows the unfiltered cache, not the filtered list. FILTERED keeps
     * the previous isLibraryEmpty.
     */
    private fun publishFilteredBooks(query: String, allBooksType: Boolean, allDownloads: Boolean, list: List<Book>) {
        if (query.isEmpty() && allBooksType && allDownloads) {
            updateState {
                it.copy(
                    isLoading = false,
                    books = list,
                    isLibraryEmpty = books.isEmpty(),
                    mode = ViewState.Mode.NORMAL
                )
            }
        } else {
            updateState {
                it.copy(
                    isLoading = false,
                    books = list,
                    mode = ViewState.Mode.FILTERED
                )
            }
        }
    }

    /**
     * A serial Book2 first loads its episodes and then emits OpenBook with them; on error only a
     * log line is written and nothing opens. Every other book opens at once with no episode list.
     */
    fun openBook(book: Book) {
        val libraryBook = book as? Book2
        if (libraryBook != null && libraryBook.isSerial) {
            compositeSubscription.add(
                getSerialEpisodesUsecase.getEpisodes(libraryBook.uuid, libraryBook.episodesCount)
                    .subscribe(
                        { episodes -> sendEvent(Effect.OpenBook(book, episodes)) },
                        { logEpisodesError(libraryBook) }
                    )
            )
        } else {
            sendEvent(Effect.OpenBook(book))
        }
    }

    private fun logEpisodesError(book: Book2) {
        Logger.e(TAG) { "Error getting episodes for book = ${book.uuid}" }
    }

    /**
     * Never allows cellular; downloadBookWithNetworkChoice lets the caller decide.
     */
    fun downloadBook(book: Book) {
        downloadUsecase.startDownload(book, isCellularAllowed = false)
    }

    /**
     * Only finished books are sent. andThen starts the sync only after the local save completes,
     * and a failure in either step is logged.
     */
    fun sendWatchStatus(book: Book2) {
        if (book.card?.isFinished == true) {
            compositeDisposable.addDisposable(
                saveWatchStatusForBookUsecase.execute(book)
                    .andThen(syncWatchStatusesUsecase.execute())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { logWatchStatusSent(book) },
                        { logWatchStatusError(book, it) }
                    )
            )
        }
    }

    private fun logWatchStatusSent(book: Book2) {
        Logger.d(TAG) {
            "Watch status for bookUuuid = ${book.uuid} has been sent to server"
        }
    }

    private fun logWatchStatusError(book: Book2, throwable: Throwable) {
        Logger.e(TAG, throwable) { "Error sending watch state for bookUuuid = ${book.uuid} to server" }
    }

    fun downloadBookWithNetworkChoice(book: Book, forceUseCellular: Boolean) {
        downloadUsecase.startDownload(book, forceUseCellular)
    }

    /**
     * Exposes the destination read from the saved state at creation; it does not change
     * afterwards.
     */
    val destination: MyMixedBooksListActivity.Destination get() = initialDestination

    fun getResourceFlow(resource: Book) = getImpressionsUsecase.observeImpressions(resource)

    /**
     * subscription is kept outside compositeDisposable, so it is cancelled here separately.
     */
    override fun onCleared() {
        subscription?.unsubscribe()
        super.onCleared()
    }

    /**
     * The screen starts in loading with an empty list and leaves loading when search first
     * publishes.
     */
    override fun createInitialState() = ViewState(
        isLoading = true,
        error = null,
        books = emptyList(),
        isLibraryEmpty = false,
        mode = ViewState.Mode.NORMAL
    )

    /**
     * books holds the episode list only when a serial was opened; otherwise it is null.
     */
    sealed class Effect : StateViewModel.UiEvent {
        class OpenBook(val book: Book, val books: List<Book2>? = null) : Effect()
    }

    fun isUserLoggedIn() = getUserContextUsecase.isAudioAvailable()
    fun isUserSubscribed() = getUserContextUsecase.isComicsAvailable()

    fun getIsGridEnabled() = isGridEnabled

    /**
     * Writes go straight to the preference through isGridEnabled.
     */
    fun setGridEnabled(value: Boolean){
        isGridEnabled = value
    }

    /**
     * mode tells whether books is the full library (NORMAL) or a query or filter result
     * (FILTERED).
     */
    data class ViewState(
        val isLoading: Boolean,
        val error: Throwable?,
        val books: List<Book>,
        val isLibraryEmpty: Boolean,
        val mode: Mode
    ): StateViewModel.UiState {

        enum class Mode {
            NORMAL, FILTERED
        }

    }

}
