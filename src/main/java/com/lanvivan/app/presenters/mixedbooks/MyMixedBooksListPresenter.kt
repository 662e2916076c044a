/*
 * Presents a personal library list that mixes text books, comic books and audiobooks, and keeps
 * the list filtered by a search query and four filter fields. loadBooks merges the book stream
 * with the content-privacy flag and pre-filters it with the default settings. It stores the result
 * in books and then calls filterBooks, which applies the current query and fields and publishes a
 * ViewState. Search text goes through a BehaviorSubject, is debounced 200 ms and reaches
 * filterBooks on the main thread. The other methods hand work to use cases: watch-status sync,
 * downloads, impressions, and fetching serial episodes before an OpenBookEvent.
 */
package com.lanvivan.app.presenters.mixedbooks

import com.lanvivan.app.base.BasePresenter
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.ListenerDelegate
import com.lanvivan.common.plusAssign
import com.lanvivan.core.data.room.repository.ImpressionRepository
import com.lanvivan.core.data.room.repository.book.mixed.MixedBooksRepository
import com.lanvivan.core.domain.usecase.book.HideNewEpisodesIndicatorUsecase
import app.usecase2.SaveWatchStatusForBookUsecase
import app.usecase2.SyncWatchStatusesUsecase
import app.usecase3.GetUserContextUsecase
import impression.GetImpressionsUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.FilterBooksUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.GetMixedBooksUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import app.usecase4.PrivacySettingsUsecase
import com.lanvivan.core.model.Audiobook
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.ComicBook
import com.lanvivan.core.model.Resource
import com.lanvivan.core.model.TextBook
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.downloader.base.utils.logger.logDebug
import com.lanvivan.utils.addPrivacySettingsToIBook
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import w7.toV2Observable
import z7.DownloadUseCase

class MyMixedBooksListPresenter @Inject constructor(
    private val getMixedBooksUsecase: GetMixedBooksUsecase,
    private val filterBooksUsecase: FilterBooksUsecase,
    private val getUserContextUsecase: GetUserContextUsecase,
    private val downloadUsecase: DownloadUseCase,
    private val getImpressionsUsecase: GetImpressionsUsecase,
    private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    private val saveWatchStatusForBookUsecase: SaveWatchStatusForBookUsecase,
    private val syncWatchStatusesUsecase: SyncWatchStatusesUsecase,
    private val hideNewEpisodesIndicatorUsecase: HideNewEpisodesIndicatorUsecase,
    private val privacySettingsUsecase: PrivacySettingsUsecase
) : BasePresenter<MyMixedBooksListPresenter.ViewState, MyMixedBooksListPresenter.PresenterEvent>() {
    /**
     * These filter fields are read only inside filterBooks, so a change has no visible effect
     * until filterBooks runs again, either called directly, after a debounced query or after a new
     * book emission.
     */
    var subset = DEFAULT_SUBSET
    var booksType = DEFAULT_BOOKS_TYPE
    var sorting = DEFAULT_SORTING
    var downloadStatus = DEFAULT_DOWNLOAD_STATUS

    /**
     * A BehaviorSubject keeps the last query, which filterBooks uses as its default argument, so a
     * refilter after new books arrive keeps the active search text.
     */
    private val querySubject: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * Holds the in-flight filter so that each new filterBooks call cancels the previous one;
     * otherwise a slower, older result could overwrite a newer ViewState.
     */
    private var filterSubscription: Subscription? = null

    /**
     * Holds the last list from loadBooks, already filtered with the default settings; every
     * filterBooks call starts from this list.
     */
    private var books = listOf<Book>()

    var isGridEnabled: Boolean by ListenerDelegate { Preferences::isGridInPersonalLibrary }

    init {
        // isLoading stays true until the first filterBooks call replaces this state.
        viewState = ViewState(
            isLoading = true,
            error = null,
            books = emptyList(),
            isLibraryEmpty = false,
            mode = ViewState.Mode.NORMAL
        )
        // Debouncing collapses fast typing, so entering "abc" within 200 ms gives a single
        // filterBooks("abc") call rather than three.
        disposables += querySubject.debounce(200, TimeUnit.MILLISECONDS)
            .toV2Observable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                filterBooks(it)
            }
    }

    fun sendWatchStatus(book: TextBook) {
        // Only books flagged with new episodes are reported. The status is saved locally first and
        // then synced, and both steps run on the io scheduler; the callbacks only log.
        if (book.card?.hasNewEpisodes == true) {
            disposables += saveWatchStatusForBookUsecase.execute(book)
                .andThen(syncWatchStatusesUsecase.execute())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        logDebug(
                            "Watch status for bookUuuid = ${book.uuid} has been sent to server",
                            tag = TAG
                        )
                    },
                    {
                        logError(
                            message = "Error sending watch state for bookUuuid = ${book.uuid} to server",
                            tag = TAG,
                            throwable = it
                        )
                    }
                )
        }
    }

    fun updateDownloadState(book: Book, downloaded: Boolean) {
        downloadUsecase.updateDownloadState(book, downloaded)
    }

    fun loadImpressions(resource: Resource): Observable<*> {
        // Each resource type maps to its own impression list kind and requests only the user's own
        // impressions. Any other type throws IllegalArgumentException synchronously, before an
        // Observable is returned.
        return when (resource) {
            is TextBook -> getImpressionsUsecase.getImpressions(
                uuid = resource.uuid,
                listKind = ImpressionRepository.ListKind.BOOK,
                ownImpressionsOnly = true
            )
            is ComicBook -> getImpressionsUsecase.getImpressions(
                uuid = resource.uuid,
                listKind = ImpressionRepository.ListKind.COMICBOOK,
                ownImpressionsOnly = true
            )
            is Audiobook -> getImpressionsUsecase.getImpressions(
                uuid = resource.uuid,
                listKind = ImpressionRepository.ListKind.AUDIOBOOK,
                ownImpressionsOnly = true
            )
            else -> throw IllegalArgumentException(
                "unknown resource type: ${resource::class}"
            )
        }
    }

    fun loadBooks() {
        // combineLatest emits again whenever the book list or the privacy flag changes, applying
        // the flag to every book. LATEST backpressure keeps only the newest list when emissions
        // arrive faster than they are processed.
        disposables += Flowable.combineLatest(
            getMixedBooksUsecase.getMixedBooks(MixedBooksRepository.Subset.ALL)
                .toV2Observable()
                .toFlowable(BackpressureStrategy.LATEST),
            privacySettingsUsecase.observeContentPrivacy(),
            BiFunction<List<Book>, Boolean, List<Book>> { books, contentIsPrivate ->
                books.map { addPrivacySettingsToIBook(it, contentIsPrivate) }
            }
        )
            .flatMap {
                // Each merged list is filtered with an empty query and the default settings, so
                // books holds the baseline that filterBooks can show unchanged.
                val observable = filterBooksUsecase.filter(
                    it,
                    "",
                    DEFAULT_SUBSET,
                    DEFAULT_BOOKS_TYPE,
                    DEFAULT_SORTING,
                    DEFAULT_DOWNLOAD_STATUS
                ).toObservable()

                observable.toV2Observable().toFlowable(BackpressureStrategy.LATEST)
            }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The new baseline is stored first, and filterBooks then reapplies the current
                // query and fields to it.
                books = it
                filterBooks()
            }
    }

    fun canShowPrivateContent() = getUserContextUsecase.canShowPrivateContent()
    fun canShowAdultContent() = getUserContextUsecase.canShowAdultContent()

    fun search(query: String) {
        querySubject.onNext(query)
    }

    fun hideNewEpisodesIndicators() {
        // sets has_new_episodes to false for every shown book that still has the indicator

        viewStateSnapshot().books.forEach { book ->
            if (book.card?.hasNewEpisodes == true && book is TextBook) {
                // Iterates the books currently shown, which may be a filtered subset, and only
                // TextBook entries are updated.
                hideNewEpisodesIndicatorUsecase.execute(book)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            logDebug(
                                "has_new_episodes is set to false for bookUuid = ${book.uuid}",
                                tag = TAG
                            )
                        },
                        {
                            logError(
                                "Error setting has_new_episodes=false for bookUuid = ${book.uuid}",
                                tag = TAG,
                                throwable = it
                            )
                        }
                    )
            }
        }
    }

    fun filterBooks(query: String = this.querySubject.value ?: "") {
        filterSubscription?.unsubscribe()
        // The fast path skips the use case when there are no books, or when the query is empty and
        // all four fields hold their defaults. In that case books already matches those settings,
        // and isLibraryEmpty is true only for an empty list.
        if (books.isEmpty() || query.isEmpty() && subset == DEFAULT_SUBSET && booksType == DEFAULT_BOOKS_TYPE && sorting == DEFAULT_SORTING && downloadStatus == DEFAULT_DOWNLOAD_STATUS) {
            viewState = viewState.copy(
                isLoading = false,
                books = books,
                isLibraryEmpty = books.isEmpty(),
                mode = ViewState.Mode.NORMAL
            )
        } else {
            filterSubscription =
                filterBooksUsecase.filter(books, query, subset, booksType, sorting, downloadStatus)
                    .subscribe {
                        // If the query is empty and only the subset or sorting differs from the
                        // default, the result stays in NORMAL mode and isLibraryEmpty is taken
                        // from the full list. For a query such as "x", the mode becomes FILTERED
                        // and isLibraryEmpty is left as it was.
                        if (query.isEmpty() && booksType == DEFAULT_BOOKS_TYPE && downloadStatus == DEFAULT_DOWNLOAD_STATUS) {
                            viewState = viewState.copy(
                                isLoading = false,
                                books = it,
                                isLibraryEmpty = books.isEmpty(),
                                mode = ViewState.Mode.NORMAL
                            )
                        } else {
                            viewState = viewState.copy(
                                isLoading = false,
                                books = it,
                                mode = ViewState.Mode.FILTERED
                            )
                        }
                    }
        }

    }

    override fun destroy() {
        // filterSubscription is not held in disposables, so it is cancelled here before the base
        // cleanup.
        filterSubscription?.unsubscribe()
        super.destroy()
    }

    fun downloadBook(book: Book) {
        downloadUsecase.download(book)
    }

    fun onDownloadBookClick(book: Book) {
        // A serial TextBook needs its episodes fetched, using its episodesCount, before the book
        // can be opened. On error the failure is only logged and no event is sent.
        if ((book as? TextBook)?.type == "serial") {
            subscriptions += getSerialEpisodesUsecase.getEpisodes(book.uuid, (book as TextBook).episodesCount)
                .subscribe(
                    { episodes ->
                        sendEvent(PresenterEvent.OpenBookEvent(book, episodes))
                    },
                    {
                        logDebug(TAG) { "Error getting episodes for book = ${book.uuid}" }
                    }
                )
        } else {
            sendEvent(PresenterEvent.OpenBookEvent(book))
        }
    }

    sealed class PresenterEvent : Presenter.ViewEvent {
        /**
         * episodes is null for every book opened without the serial lookup.
         */
        class OpenBookEvent(
            val book: Book,
            val episodes: List<*>? = null
        ) : PresenterEvent()
    }

    data class ViewState(
        val isLoading: Boolean,
        val error: Throwable?,
        val books: List<Book>,
        val isLibraryEmpty: Boolean,
        val mode: Mode
    ) : Presenter.ViewStateSnapshot {

        /**
         * NORMAL shows the library as loaded or only sorted; FILTERED marks a result narrowed by a
         * query, a books type or a download status.
         */
        enum class Mode {
            NORMAL,
            FILTERED
        }
    }

    companion object {
        /**
         * These defaults match the settings loadBooks pre-filters with, which is what lets
         * filterBooks show books unchanged when every field equals them.
         */
        private val DEFAULT_SUBSET = MixedBooksRepository.Subset.ALL
        private val DEFAULT_BOOKS_TYPE = MixedBooksRepository.BooksType.ALL
        private val DEFAULT_SORTING = MixedBooksRepository.Sorting.LAST_OPENED
        private val DEFAULT_DOWNLOAD_STATUS = MixedBooksRepository.DownloadStatus.ALL
    }


}
