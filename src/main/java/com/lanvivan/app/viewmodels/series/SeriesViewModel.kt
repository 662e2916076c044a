/*
 * Drives a series detail screen: it loads the series, its serial variant, an optional new-parts
 * notification step and then pages of issues, one stage per load() call. The private loadState
 * field records which stage runs next; each stage advances it only on success, so a failed stage
 * is retried by the next load(). Rx results and coroutine results both end in updateState on one
 * ViewState, which ChangeBus edit events also patch. User actions (following, pushes, adding to
 * the library, opening books, changing order, opening topics) work on that same state and report
 * failures as ShowError events.
 */
package com.lanvivan.app.viewmodels.series

import androidx.lifecycle.viewModelScope
import app.download.ui.DownloadState
import app.notifier.ChangeBus
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.app.R
import com.lanvivan.app.book2.ReadListenButtonState
import com.lanvivan.app.book2.views.CounterViewV2
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel
import app.bookload.AddBookInteractor
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase
import com.lanvivan.core.domain.usecase.series.GetBookResourceUsecase
import com.lanvivan.core.domain.usecase.series.GetSeriesBooksUsecase
import com.lanvivan.core.domain.usecase.series.GetSeriesUseCase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.model.ProgressState
import com.lanvivan.core.model.SeriesKind
import com.lanvivan.downloader.base.utils.logger.logError
import app.platform.launchSafe
import usecase.DownloadUsecase
import app.navigation.SeriesNavigator
import interop.toV2Single
import interop.toV1Single
import kotlinx.coroutines.rx2.rxSingle
import sync.progress2.PagedList
import com.lanvivan.architecture.viewmodel.invokeNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import app.book.model.Book
import app.book.model.Book2
import app.book.model.Series
import app.book.model.SeriesPart
import app.book.model.ShowcaseNavigation
import app.navigation5.openScreen
import app.book.model.Searchable
import app.usecase3.ReceivePushesUsecase
import app.content.ContentAccess
import rx.Single
import auth.SessionManager
import showcase.GetShowcaseUsecase
import app.usecase4.GetUsersUsecase
import utils.addTo
import utils.closableDelegate
import utils.doNothing
import utils.toIndexOrNull
import utils.withReplacedAt

/**
 * Built per series through Factory; every request in this class is keyed by seriesUuid.
 */
class SeriesViewModel(
    private val getSeriesUsecase: GetSeriesUseCase,
    private val getBookResourceUsecase: GetBookResourceUsecase,
    private val receivePushesUsecase: ReceivePushesUsecase,
    private val followSeriesUsecase: FollowSeriesUsecase,
    private val addToLibraryUsecase: AddBookInteractor,
    private val downloadUsecase: DownloadUsecase,
    private val getUsersUsecase: GetUsersUsecase,
    private val sessionManager: SessionManager,
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    private val getSeriesVariantsUsecase: GetSeriesBooksUsecase,
    private val showcaseGraph: SeriesNavigator,
    private val getShowcaseUsecase: GetShowcaseUsecase,
    private val childContentRestrictionManager: ContentAccess,
    private val evgenAnalytics: EvgenAnalytics,
    val seriesUuid: String,
) : LoadableStateViewModel<SeriesViewModel.ViewState, SeriesViewModel.ViewEvent>("SeriesViewModel") {

    /**
     * hasMore starts true so the list expects a first page before any request. currentTopicLoading
     * holds the slug of a topic being resolved, and is null otherwise.
     */
    data class ViewState(
        override val isLoading: Boolean = false,
        override val error: Throwable? = null,
        val series: Series? = null,
        val counters: List<CounterViewV2.Counter> = emptyList(),
        val downloadButtonState: DownloadState = DownloadState.Add,
        val readListenButtonState: ReadListenButtonState? = null,
        val seriesParts: List<SeriesPart> = emptyList(),
        val resourceToRead: Book? = null,
        val postsOrder: PostsOrder = PostsOrder.CREATION_DESC,
        val hasMore: Boolean = true,
        val serialVariant: Book2? = null,
        val currentTopicLoading: String? = null,
        val isChildProfile: Boolean = false,
    ) : LoadableStateViewModel.ViewState, StateViewModel.UiState

    /**
     * One-shot events for the screen: opening a book (serials carry their episodes) or showing an
     * error.
     */
    sealed class ViewEvent : StateViewModel.UiEvent {
        class OpenBook(val book: Book, val parts: List<Book2>? = null) : ViewEvent()
        class ShowError(val throwable: Throwable) : ViewEvent()
    }

    /**
     * Supplies the series uuid at creation time, since it is a constructor argument and not part
     * of the state.
     */
    fun interface Factory {
        fun create(seriesUuid: String): SeriesViewModel
    }

    /**
     * Next stage for load(); starts at SERIES and is changed only through updateLoadState, except
     * by its initial value.
     */
    private var loadState: LoadState = LoadState.SERIES
    /**
     * Set only inside updateLoadState: COMPLETED when no more stages or pages remain, ITEMS in
     * every other case.
     */
    private var baseLoadState by createLoadStateDelegate()

    /**
     * One-based page of issues to request next; raised after each successful page and reset to 1
     * when the order changes.
     */
    private var page = 1

    /**
     * Holds the job started by the latest onTopicSelected call.
     */
    private var observeTopicUuidLoadingJob: Job? by closableDelegate()

    /**
     * Subscribing at construction means edits published elsewhere are applied even before the
     * first load finishes.
     */
    init {
        subscribeToChanges()
    }

    /**
     * The next part resolved from the user's progress in loadSeries; null when there is no
     * progress or its lookup failed.
     */
    val openedBook: Book? get() = state.resourceToRead

    private enum class LoadState {
        SERIES, SERIAL_VARIANT, UPDATE_NOTIFICATION, SERIES_ISSUES, COMPLETED
    }

    // visibility of the five menu items, by position
    fun getMenuState(): BooleanArray {
        // Example: a followed series with notifications on gives [true, false, true, false, true];
        // an unfollowed one gives [true, true, false, false, false].
        val series = state.series
        return if (series != null) {
            BooleanArray(5) {
                when (it) {
                    0 -> true
                    1 -> !series.isFollowing
                    2 -> series.isFollowing
                    3 -> series.isFollowing && !series.notificationEnabled
                    4 -> series.isFollowing && series.notificationEnabled
                    else -> throw IllegalArgumentException("Unknown menu item $it")
                }
            }
        } else {
            // Before the series is loaded every item is hidden.
            BooleanArray(5)
        }
    }

    override fun createInitialState(): ViewState =
        ViewState(isChildProfile = childContentRestrictionManager.isRestricted())

    /**
     * isLoading and error are reset before dispatching, so a retry after a failure clears the old
     * error.
     */
    override fun load() {
        updateState { it.copy(isLoading = true, error = null) }
        when (loadState) {
            LoadState.SERIES -> loadSeries()
            LoadState.SERIAL_VARIANT -> loadSerialVariant()
            LoadState.UPDATE_NOTIFICATION -> loadUpdateNotification()
            LoadState.SERIES_ISSUES -> loadSeriesIssues()
            LoadState.COMPLETED -> doNothing()
        }
    }

    /**
     * Result goes only to the caller's callback; state is not touched, and a failure becomes a
     * ShowError event.
     */
    fun loadSerialEpisodes(
        serialUuid: String,
        episodesCount: Int?,
        actionOnSuccess: (List<Book2>) -> Unit
    ) {
        viewModelScope.launchSafe(
            action = {
                val episodes = getSerialEpisodesUsecase.getEpisodes(serialUuid, episodesCount).toV2Single().await()
                actionOnSuccess(episodes)
            },
            onFailure = { sendEvent(ViewEvent.ShowError(it)) }
        )
    }

    /**
     * Refreshes the user profile into the session, then publishes the series with hasNewParts
     * cleared. The stage moves to SERIES_ISSUES only after all of these steps succeed; on failure
     * the error is stored and the stage stays, so the next load() repeats it.
     */
    private fun loadUpdateNotification() {
        viewModelScope.launchSafe(
            action = {
                updateState { it.copy(isLoading = true) }
                val profile = getUsersUsecase.getUserAwait()
                sessionManager.update { info -> info.copy(profile) }
                state.series?.copy(hasNewParts = false)?.let { notifyEdited(it) }
                updateLoadState(LoadState.SERIES_ISSUES)
                updateState { it.copy(isLoading = false) }
            },
            onFailure = { error ->
                updateState { it.copy(isLoading = false, error = error) }
            }
        )
    }

    /**
     * Reached only after loadSeries succeeded, which sets the series in the same callback that
     * selects this stage, so the series is present here. On success the next stage depends on
     * hasNewParts: with new parts the notification step runs first, otherwise issue paging starts.
     */
    private fun loadSerialVariant() {
        getSeriesVariantsUsecase.getSeriesBooks(seriesUuid)
            .subscribe({ variants ->
                updateLoadState(
                    if (state.series!!.hasNewParts) LoadState.UPDATE_NOTIFICATION else LoadState.SERIES_ISSUES
                )
                // only the first serial variant is used
                updateState {
                    // Null when the list is empty or its first entry is not a Book2.
                    it.copy(isLoading = false, serialVariant = variants.firstOrNull() as? Book2)
                }
            }, { error ->
                updateState {
                    // On failure the variant is cleared and the stage is left unchanged.
                    it.copy(isLoading = false, error = error, serialVariant = null)
                }
            }).addTo(compositeDisposable)
    }

    /**
     * Fetches series details and, if the user has progress, the resource of the next part. A
     * failure of that second lookup is turned into a null book, so the series still loads; only a
     * failure of the details request reaches the error branch.
     */
    private fun loadSeries() {
        getSeriesUsecase.getSeriesDetails(seriesUuid)
            .flatMap({ series: Series ->
                series.userProgress?.let { userProgress ->
                    getBookResourceUsecase.getBookResource2(
                        userProgress.nextPart.resourceUuid,
                        userProgress.nextPart.resourceType,
                        isConnected
                    ).map { series to it }
                        .onErrorReturn { error -> series to null }
                } ?: Single.just<Pair<Series, Book?>>(series to null)
            })
            .subscribe({ (series, nextPartBook) ->
                updateLoadState(LoadState.SERIAL_VARIANT)
                // The next-part book is stored before updateSeries, so both are in state when the
                // next stage starts.
                updateState {
                    it.copy(isLoading = false, resourceToRead = nextPartBook)
                }
                updateSeries(series)
            }, { error ->
                updateState {
                    it.copy(isLoading = false, error = error)
                }
            }).addTo(compositeSubscription)
    }

    /**
     * Requests the current page in the current order; page is incremented in doOnSuccess, so a
     * failed request retries the same page. Example: page 1 returned with a next page keeps the
     * stage at SERIES_ISSUES and leaves page at 2; a last page switches to COMPLETED.
     */
    private fun loadSeriesIssues() {
        val postsOrder = state.postsOrder
        getSeriesUsecase.getSeries2(
            uuid = seriesUuid,
            order = postsOrder,
            page = page
        ).map { it as PagedList<SeriesPart> }.doOnSuccess { page++ }
            .subscribe({ searchable ->
                updateLoadState(if (searchable.hasNextPage()) LoadState.SERIES_ISSUES else LoadState.COMPLETED)
                // New items are appended to the existing ones; duplicates by resource uuid are
                // dropped below, keeping the first occurrence.
                val allParts = state.seriesParts + searchable
                updateState {
                    it.copy(
                        isLoading = false,
                        readListenButtonState = readListenState(allParts, it.series),
                        seriesParts = allParts.distinctBy { part -> part.resource.uuid },
                        hasMore = searchable.hasNextPage()
                    )
                }
            }, { error ->
                updateState {
                    it.copy(isLoading = false, error = error)
                }
            }).addTo(compositeSubscription)
    }

    /**
     * Returns null when there are no parts, none is available, or the series is unknown. Example:
     * kinds [PODCAST] with progress FINISHED gives first = true and second = true; with no
     * progress, first is false.
     */
    private fun readListenState(parts: List<SeriesPart>, series: Series?): ReadListenButtonState? {
        if (parts.isEmpty()) return null
        if (!parts.any { it.resource.isAvailable } || series == null) return null
        val progressState = series.userProgress?.state
        return ReadListenButtonState.FlagPairState(
            second = isAudio(series.kinds),
            first = progressState == ProgressState.PENDING || progressState == ProgressState.FINISHED
        )
    }

    private fun isAudio(kinds: List<SeriesKind>): Boolean =
        kinds.contains(SeriesKind.AUDIO) || kinds.contains(SeriesKind.PODCAST)

    /**
     * Keeps the private stage and the base class load state in step; every stage change goes
     * through here.
     */
    private fun updateLoadState(state: LoadState) {
        loadState = state
        baseLoadState = if (state == LoadState.COMPLETED) SimpleLoadState.COMPLETED else SimpleLoadState.ITEMS
    }

    /**
     * A topic that carries a uuid opens its section directly; otherwise the section is resolved
     * through loadIssuesOfTopic. The finally block clears the loading slug whether opening
     * succeeds or fails, and failures go to onError.
     */
    fun onTopicSelected(topic: ShowcaseNavigation) {
        observeTopicUuidLoadingJob = viewModelScope.launchSafe(
            action = {
                try {
                    updateState {
                        it.copy(currentTopicLoading = null)
                    }
                    val uuid = topic.params.uuid
                    if (uuid != null) {
                        openSection(uuid, true)
                        trackDescriptionTapped(uuid)
                    } else {
                        loadIssuesOfTopic(topic)
                    }
                } finally {
                    updateState {
                        it.copy(currentTopicLoading = null)
                    }
                }
            },
            onFailure = { onError(it) }
        )
    }

    /**
     * Shows the topic slug as loading, then fetches page 1 of the topic showcase on the IO
     * dispatcher and opens the section it returns.
     */
    private suspend fun loadIssuesOfTopic(
        topic: ShowcaseNavigation,
    ) {
        updateState {
            it.copy(
                currentTopicLoading = topic.paramsSlug
            )
        }
        withContext(Dispatchers.IO) {
            getShowcaseUsecase.getTopicShowcase(
                topic,
                1
            ).toV2Single().await().let { showcase ->
                openSection(showcase.uuid, false)
                trackDescriptionTapped(showcase.uuid)
            }
        }
    }

    /**
     * Navigation uses only sectionId.
     */
    private fun openSection(sectionId: String, isList: Boolean) {
        openScreen(showcaseGraph.navigateToSection(sectionId, null, null))
    }

    /**
     * Tracks only when the series has showcase navigations; cardPosition is the size of that list
     * and blockPosition is always 0.
     */
    private fun trackDescriptionTapped(sectionId: String) {
        state.series?.showcaseNavigations?.let { list ->
            evgenAnalytics.trackWidgetTapped(
                page = EvgenAnalytics.PageId.SeriesScreen,
                entityName = seriesUuid,
                blockPosition = 0,
                uiEntityType = EvgenAnalytics.UIEntityType.Description,
                cardPosition = list.size,
                fromPage = EvgenAnalytics.PageId.SeriesScreen,
                objectValue = EvgenAnalytics.PageId.ShowcaseScreen,
                objectType = EvgenAnalytics.ObjectType.Topic,
                objectId = sectionId,
            )
        }
    }

    /**
     * Edited books patch the matching part; edited series replace the series through updateSeries.
     * Events with a null payload are ignored.
     */
    private fun subscribeToChanges() {
        ChangeBus.observe(Book::class.java, ChangeType.EDITED, this)
            .subscribe { change ->
                onBookChanged(change?.first ?: return@subscribe)
            }.addTo(compositeSubscription)
        ChangeBus.observe(Series::class.java, ChangeType.EDITED, this)
            .subscribe { change ->
                updateSeries(change?.first ?: return@subscribe)
            }.addTo(compositeSubscription)
    }

    /**
     * Finds the first part whose resource uuid matches the edited book and swaps in the new book;
     * with no match the state is left as it is.
     */
    private fun onBookChanged(book: Book) {
        val index = state.seriesParts
            .mapNotNull { it.resource }
            .indexOfFirst { book.uuid == it.uuid }
            .toIndexOrNull() ?: return
        updateState {
            it.copy(
                seriesParts = it.seriesParts.withReplacedAt(index, it.seriesParts[index].copy(resource = book))
            )
        }
    }

    /**
     * The default order is chosen only when no series was in state before: PENDING progress gives
     * CREATION_ASC, any other state or no progress gives CREATION_DESC. Later updates keep
     * whatever order is already set, including one the user picked.
     */
    private fun updateSeries(series: Series) {
        updateState {
            val postsOrder = if (series.userProgress?.state != ProgressState.PENDING) {
                PostsOrder.CREATION_DESC
            } else {
                PostsOrder.CREATION_ASC
            }
            it.copy(
                series = series,
                counters = series.counters(),
                downloadButtonState = if (series.isFollowing) DownloadState.Downloaded else DownloadState.Add,
                readListenButtonState = readListenState(it.seriesParts, series),
                postsOrder = if (it.series == null) postsOrder else it.postsOrder
            )
        }
    }

    /**
     * Two counters, keyed by FOLLOWING (followers) and ISSUES (parts count).
     */
    private fun Series.counters(): List<CounterViewV2.Counter> = listOfNotNull(
        CounterViewV2.Counter.CounterString(
            FOLLOWING,
            followersCount,
            R.string.view_counter_audio_books_format
        ),
        CounterViewV2.Counter.CounterPlural(
            ISSUES,
            partsCount,
            R.plurals.topic_detail_issues_count
        )
    )

    /**
     * Needs a loaded series; the updated series also sets the download button and is published as
     * edited.
     */
    fun toggleFollowing() {
        invokeNotNull(state.series, "toggleFollowing(): series == null") { series ->
            followSeriesUsecase.buildFollowObservable(series)
                .subscribe({ updatedSeries ->
                    updateState {
                        it.copy(
                            series = updatedSeries,
                            downloadButtonState = if (updatedSeries.isFollowing) DownloadState.Downloaded else DownloadState.Add
                        )
                    }
                    notifyEdited(updatedSeries)
                }, { error ->
                    sendEvent(ViewEvent.ShowError(error))
                }).addTo(compositeSubscription)
        }
    }

    /**
     * Needs a loaded series; only the series in state is replaced, and the download button is left
     * as it is.
     */
    fun toggleReceivePushes() {
        invokeNotNull(state.series, "toggleReceivePushes(): series == null") { series ->
            receivePushesUsecase.setSeriesReceivePushes(series)
                .subscribe({ updatedSeries ->
                    updateState { it.copy(series = updatedSeries) }
                }, { error ->
                    sendEvent(ViewEvent.ShowError(error))
                }).addTo(compositeSubscription)
        }
    }

    fun addToLibrary(book: Book) {
        // The index is captured before the request to check the book is listed; the replacement
        // later looks the book up again in the then-current list.
        invokeNotNull(state.seriesParts
            .map { it.resource }
            .indexOfFirst { it.uuid == book.uuid }
            .toIndexOrNull(),
            "book is not found viewState.books") { index ->
                getBookResourceUsecase.getResourceForBook(book, isConnected)
                    .flatMap { resource -> rxSingle { addToLibraryUsecase.addToLibrary(resource!!) }.toV1Single() }
                    .subscribe({ addedBook ->
                        updateState {
                            // The book is looked up again because the list may have been cleared
                            // or reordered while the request ran; if it is gone, the state stays
                            // as it is.
                            val current = it.seriesParts.indexOfFirst { part -> part.resource.uuid == book.uuid }
                            if (current < 0) it else it.copy(
                                seriesParts = it.seriesParts.withReplacedAt(
                                    current,
                                    it.seriesParts[current].copy(resource = addedBook)
                                )
                            )
                        }
                        notifyEdited(addedBook)
                    }, { error ->
                        sendEvent(ViewEvent.ShowError(error))
                        // On failure a serial book is published as edited with its unchanged
                        // value, in addition to the error event.
                        if ((book as? Book2)?.isSerial == true) {
                            notifyEdited(book)
                        }
                    })
            }
    }

    /**
     * Serials need their episodes before opening, so the event is sent only after they load; a
     * failure there is only logged and nothing opens.
     */
    fun openBook(book: Book) {
        if ((book as? Book2)?.isSerial == true) {
            val serial = book as Book2
            getSerialEpisodesUsecase.getEpisodes(serial.uuid, serial.episodesCount)
                .subscribe({ episodes ->
                    sendEvent(ViewEvent.OpenBook(book, episodes))
                }, {
                    logError(TAG, it) { "Error getting episodes for book = ${book.uuid}" }
                }).addTo(compositeSubscription)
            // Stops here so a serial is not also opened without its episodes.
            return
        }
        sendEvent(ViewEvent.OpenBook(book))
    }

    /**
     * Delegates to stopAndRemove2 for the given book.
     */
    fun toggleBookmarked(book: Book) {
        downloadUsecase.stopAndRemove2(book)
    }

    /**
     * Passes the book and the follow flag to startDownload.
     */
    fun followSeries(book: Book, follow: Boolean) {
        downloadUsecase.startDownload(book, follow)
    }

    /**
     * A call with the current order does nothing. Otherwise the parts are cleared, page is reset
     * and the stage is set before loadMore, so the first page in the new order is requested.
     */
    fun updateOrder(postsOrder: PostsOrder) {
        if (state.postsOrder != postsOrder) {
            updateState {
                it.copy(
                    seriesParts = emptyList(),
                    postsOrder = postsOrder
                )
            }
            page = 1
            updateLoadState(LoadState.SERIES_ISSUES)
            loadMore()
        }
    }

    /**
     * Keys for the two counters built in counters().
     */
    companion object {
        private const val FOLLOWING = "following"
        private const val ISSUES = "issues"
    }
}
