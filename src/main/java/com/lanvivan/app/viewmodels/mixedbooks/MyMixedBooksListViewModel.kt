package com.lanvivan.app.viewmodels.mixedbooks

import androidx.lifecycle.SavedStateHandle
import app.book.model.Book
import book.LibraryBook
import com.lanvivan.app.MyMixedBooksListActivity
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.domain.usecase.mixedbooks.FilterBooksUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.GetMixedBooksUseCase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.downloader.base.utils.logger.errorLazy
import com.lanvivan.feature.main.api.MainScreen
import com.lanvivan.utils.withBookFlag
import dagger.hilt.android.lifecycle.HiltViewModel
import download.DownloadUsecase
import impression.GetImpressionsUsecase
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.navigation3.Router
import app.usecase4.PrivacySettingsUsecase
import rx.Subscription
import rx.subjects.BehaviorSubject
import rxinterop.toV3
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
    internal val destination: MainScreen,
    getMixedBooksUsecase: GetMixedBooksUseCase,
    privacySettingsUsecase: PrivacySettingsUsecase,
    savedStateHandle: SavedStateHandle,
) : StateViewModel<MyMixedBooksListViewModel.ViewState, MyMixedBooksListViewModel.Effect>() {

    private var subscription: Subscription? = null
    private val querySubject: BehaviorSubject<String> = BehaviorSubject.create()
    private var books: List<Book> = emptyList()
    /**
     * Values restored from the saved state survive process death. Each one falls back to its
     * default when the key is absent.
     */
    private val initialDestination: MyMixedBooksListActivity.Destination =
        savedStateHandle["destination"] ?: MyMixedBooksListActivity.Destination.BOOK

    var subset: MixedBooksRepository.Subset = savedStateHandle["subset"] ?: defaultSubset
    var booksType: MixedBooksRepository.BooksType = savedStateHandle["books_type"] ?: defaultBooksType
    /**
     * Sorting is not read from the saved state, so it always starts as LAST_OPENED.
     */
    var sorting: MixedBooksRepository.Sorting = defaultSorting
    var downloadStatus: MixedBooksRepository.DownloadStatus = savedStateHandle["download_status"] ?: defaultDownloadStatus

    /**
     * Backed by the persistent preference, so the grid choice outlives this view model.
     */
    internal var isGridEnabled: Boolean by IndirectProperty { Preferences::isGridInPersonalLibrary }

    init {
        compositeDisposable.addDisposable(
            querySubject
                .debounce(200L, TimeUnit.MILLISECONDS)
                .toV3()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { query ->
                    search(query)
                }
        )

        // The library is reloaded whenever the book set or the privacy setting changes. Each book
        // is flagged first, then filtered with all defaults and an empty query. The user's current
        // options are applied later in search().
        compositeDisposable.addDisposable(
            Flowable.combineLatest(
                getMixedBooksUsecase.fetchSubset(MixedBooksRepository.Subset.ALL).toV3().toFlowable(BackpressureStrategy.LATEST),
                privacySettingsUsecase.getContentIsPrivateFlowable()
            ) { mixedBooks: List<Book>, contentIsPrivate: Boolean ->
                filterPrivateBooks(mixedBooks, contentIsPrivate)
            }
                .flatMap { mixedBooks ->
                    val filteredBooks =
                        filterBooksUsecase.search(mixedBooks, "", defaultSubset, defaultBooksType, defaultSorting, defaultDownloadStatus)
                    filteredBooks.toObservable().toV3().toFlowable(BackpressureStrategy.LATEST)
                }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The cached list must be set before search() runs, since search filters this
                    // field rather than the emitted value.
                    books = it
                    search()
                }
        )
    }

    // Applies the user's content privacy setting to every book.
    private fun filterPrivateBooks(books: List<Book>, contentIsPrivate: Boolean) =
        books.map { it.withBookFlag(contentIsPrivate) }

    fun openSearchDestination() {
        router.navigate(destination.showMainScreenWithFlags(false))
    }

    fun setQuery(query: String) {
        querySubject.onNext(query)
    }

    fun hideNewEpisodesIndicators() {
        for (item in state.books) {
            // Only items whose card is finished are reset; a null card counts as not finished.
            if (item.card?.isFinished != true) continue
            if (item is LibraryBook) {
                // These subscriptions are not added to compositeDisposable, so they are not
                // cancelled when the view model is cleared.
                hideNewEpisodesIndicatorUsecase.execute(item)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { logHasNewEpisodesReset(item) },
                        { logHasNewEpisodesResetError(item, it) }
                    )
            }
        }
    }

    private fun logHasNewEpisodesResetError(item: LibraryBook, throwable: Throwable) {
        Logger.e(tag, { "Error setting has_new_episodes=false for bookUuid = ${item.uuid}" }, throwable)
    }

    private fun logHasNewEpisodesReset(item: LibraryBook) {
        Logger.d(tag) { "has_new_episodes is set to false for bookUuid = ${item.uuid}" }
    }

    companion object {
        private val defaultSubset = MixedBooksRepository.Subset.ALL
        private val defaultBooksType = MixedBooksRepository.BooksType.ALL
        private val defaultSorting = MixedBooksRepository.Sorting.LAST_OPENED
        private val defaultDownloadStatus = MixedBooksRepository.DownloadStatus.ALL
    }

    /**
     * With no argument, this reuses the last query sent through setQuery, or an empty string if
     * none was sent yet.
     */
    fun search(query: String = querySubject.value ?: "") {
        // Only the latest filter request may publish; dropping the previous subscription keeps a
        // slower, older result from overwriting a newer one.
        subscription?.unsubscribe()
        val allBooksType = booksType == defaultBooksType
        val allDownloads = downloadStatus == defaultDownloadStatus
        val useDefaultValues = subset == defaultSubset &&
                allBooksType &&
                sorting == defaultSorting &&
                allDownloads
        // Filtering runs when a non-empty query meets a loaded library, or when any option differs
        // from its default. An empty query with all defaults just publishes the cached list. A
        // query typed before the first load also takes this path, so the empty list shows in
        // NORMAL mode until the load calls search() again.
        if ((books.isNotEmpty() && query.isNotEmpty()) || !useDefaultValues) {
            subscription = filterBooksUsecase.search(books, query, subset, booksType, sorting, downloadStatus)
                .subscribe {
                    publishFilteredBooks(query, allBooksType, allDownloads, it)
                }
        } else {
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

    private fun publishFilteredBooks(query: String, allBooksType: Boolean, allDownloads: Boolean, list: List<Book>) {
        // NORMAL mode only when there is no query and neither type nor download filtering applies,
        // so a subset or sorting change alone still counts as the normal view. isLibraryEmpty
        // reads the full library, not the filtered list, so an empty filter result is not shown as
        // an empty library.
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

    fun openBook(book: Book) {
        val libraryBook = book as? LibraryBook
        // Serial books open together with their episodes. The OpenBook event for a serial is sent
        // only after the episodes load, and on error only a log entry is written.
        if (libraryBook != null && libraryBook.type == "serial") {
            getSerialEpisodesUsecase.observeEpisodesWithDefaults(libraryBook.uuid, libraryBook.episodesCount)
                .subscribe(
                    { episodes -> sendEvent(Effect.OpenBook(book, episodes)) },
                    { logEpisodesError(libraryBook) }
                )
        } else {
            sendEvent(Effect.OpenBook(book))
        }
    }

    private fun logEpisodesError(book: LibraryBook) {
        errorLazy(tag) { "Error getting episodes for book = ${book.uuid}" }
    }

    fun downloadBook(book: Book) {
        downloadUsecase.download(book)
    }

    fun sendWatchStatus(book: LibraryBook) {
        // Watch status is saved locally and then synced. Both steps are skipped unless the card is
        // finished.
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

    private fun logWatchStatusSent(book: LibraryBook) {
        Logger.d(tag) {
            "Watch status for bookUuuid = ${book.uuid} has been sent to server"
        }
    }

    private fun logWatchStatusError(book: LibraryBook, throwable: Throwable) {
        Logger.e(tag, { "Error sending watch state for bookUuuid = ${book.uuid} to server" }, throwable)
    }

    fun downloadBookWithNetworkChoice(book: Book, forceUseCellular: Boolean) {
        downloadUsecase.downloadWithNetworkChoice(book, forceUseCellular)
    }

    fun getDestination(): MyMixedBooksListActivity.Destination = initialDestination

    fun getResourceFlow(resource: Book) = getImpressionsUsecase.observe(resource)

    /**
     * The search subscription is held apart from compositeDisposable, so it has to be released
     * here.
     */
    override fun onCleared() {
        subscription?.unsubscribe()
        super.onCleared()
    }

    override fun createInitialState() = ViewState(
        isLoading = true,
        error = null,
        books = emptyList(),
        isLibraryEmpty = false,
        mode = ViewState.Mode.NORMAL
    )

    sealed class Effect : StateViewModel.UiEvent {
        // books carries the serial's episodes and is null for any other book.
        class OpenBook(val book: Book, val books: List<Book>? = null) : Effect()
    }

    fun isUserLoggedIn() = getUserContextUsecase.isAudioAvailable
    fun isUserSubscribed() = getUserContextUsecase.isComicsAvailable

    fun getIsGridEnabled() = isGridEnabled

    fun setGridEnabled(value: Boolean){
        isGridEnabled = value
    }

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
