/*
 * Drives a single series screen: it loads the series and its parts in stages and turns user
 * actions on the series and its books into state updates or one-off events. Each call to loadData
 * runs only the stage named by loadState, and that stage's success handler moves loadState to the
 * next stage, so the stages run in a fixed order: series, serial variant, an optional profile
 * refresh, then pages of parts until none remain. All screen data lives in one ViewState held in
 * viewStateFlow and is replaced through postViewState copies. Edits to resources and series made
 * elsewhere arrive through subscribeToChanges and are merged into that state, while this class
 * broadcasts its own changes with notifyChanged.
 */
package com.lanvivan.app.presenters.series

import com.lanvivan.R
import com.lanvivan.app.book2.ReadListenButtonState
import com.lanvivan.app.book2.views.CounterViewV2
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.architecture.viewmodel.LoadableStateViewModel
import com.lanvivan.common.doNothing
import com.lanvivan.common.plusAssign
import auth.SessionManager
import app.usecase3.ReceivePushesUsecase
import com.lanvivan.core.domain.usecase.mixedbooks.AddToLibraryUsecase
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodesUsecase
import com.lanvivan.core.domain.usecase.series.FollowSeriesUsecase
import com.lanvivan.core.domain.usecase.series.GetBookResourceUsecase
import com.lanvivan.core.domain.usecase.series.GetSeriesUsecase
import com.lanvivan.core.domain.usecase.series.GetSeriesVariantsUsecase
import app.usecase4.GetUsersUsecase
import com.lanvivan.core.domain.utils.ChangeType
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.model.ProgressState
import com.lanvivan.core.model.Resource
import com.lanvivan.core.model.Series
import com.lanvivan.core.model.SeriesKind
import com.lanvivan.core.model.SeriesPart
import com.lanvivan.core.ui.view.Book2DownloadButton
import com.lanvivan.downloader.base.utils.logger.logError
import com.lanvivan.utils.takeIfFound
import com.lanvivan.utils.withReplaced

import usecase.DownloadUsecase

import rx.Single

/**
 * Bound to one series for its whole life through seriesUuid, which every load request uses.
 */
class SeriesViewModel(
    private val getSeriesUsecase: GetSeriesUsecase,
    private val getBookResourceUsecase: GetBookResourceUsecase,
    private val receivePushesUsecase: ReceivePushesUsecase,
    private val followSeriesUsecase: FollowSeriesUsecase,
    private val addToLibraryUsecase: AddToLibraryUsecase,
    private val downloadUsecase: DownloadUsecase,
    private val getUsersUsecase: GetUsersUsecase,
    private val sessionManager: SessionManager,
    private val getSerialEpisodesUsecase: GetSerialEpisodesUsecase,
    private val getSeriesVariantsUsecase: GetSeriesVariantsUsecase,
    private val seriesUuid: String
) : LoadableStateViewModel<SeriesViewModel.ViewState, SeriesViewModel.SeriesEvent>("SeriesViewModel") {

    companion object;

    /**
     * Declared in the order the stages run; COMPLETED is the final stage and loads nothing.
     */
    private enum class LoadState {
        SERIES,
        SERIAL_VARIANT,
        UPDATE_NOTIFICATION,
        SERIES_ISSUES,
        COMPLETED
    }

    // Next loading step; loadData() runs the step that matches it
    private var loadState: LoadState by LoadableStateViewModel.LoadStateDelegate(LoadState.SERIES, LoadState.COMPLETED)
    /**
     * One-based page for the next parts request; it goes up only after a page succeeds, and
     * setPostsOrder resets it to 1.
     */
    private var currentPage = 1

    init {
        // Subscribing here rather than on first load means edits broadcast before loadData runs
        // are still merged into the state.
        subscribeToEvents()
    }

    /**
     * This is the resource tied to the series' reading progress, found in the series stage; it
     * stays null before that stage, when there is no progress, or when the lookup failed.
     */
    fun getResourceToRead() = viewStateFlow.value.resourceToRead

    fun getSeriesUuid() = seriesUuid

    /**
     * hasMore starts true so the first page is requested; postsOrder is overwritten from the
     * series progress whenever updateSeriesState runs.
     */
    data class ViewState(
        override val isLoading: Boolean = false,
        override val error: Throwable? = null,
        val series: Series? = null,
        val counters: List<CounterViewV2.Item.Count> = emptyList(),
        val addButtonState: Book2DownloadButton.State = Book2DownloadButton.State.Add(false),
        val readListenButtonState: ReadListenButtonState? = null,
        val seriesParts: List<SeriesPart> = emptyList(),
        val resourceToRead: Resource? = null,
        val postsOrder: PostsOrder = PostsOrder.CREATION_DESC,
        val hasMore: Boolean = true,
        val serialVariant: Book? = null
    ) : LoadableStateViewModel.LoadableViewState

    sealed class SeriesEvent : BaseViewModel.Event {
        class LoadFailed(val throwable: Throwable) : SeriesEvent()
        /**
         * books is filled only for serial books, with the episode list fetched in openBook.
         */
        class BookOpened(val book: Resource, val books: List<Resource>? = null) : SeriesEvent()
    }

    override fun createInitialViewState() = ViewState()

    /**
     * The result always holds two items, followers first and issues second, because each let
     * builds a non-null Count.
     */
    private fun buildCounters(series: Series): List<CounterViewV2.Item.Count> {
        return listOfNotNull(
            series.followersCount.let {
                CounterViewV2.Item.Count(
                    title = "following",
                    count = it,
                    countTitleRes = R.string.followers_count
                )
            },
            series.issuesCount.let {
                CounterViewV2.Item.Count(
                    title = "issues",
                    count = it,
                    countTitleRes = R.string.episodes_count
                )
            }
        )
    }

    private fun buildReadListenState(
        seriesParts: List<SeriesPart>,
        series: Series?
    ): ReadListenButtonState? =
        if (seriesParts.isEmpty() || seriesParts.all { it.book?.isAvailable == false }) {
            null
        } else {
            series?.let {
                val supportsAudio = it.kinds.hasAudioOrPodcast()
                // PENDING and FINISHED both count as completed; a series with no progress or no
                // state is treated as not completed.
                val isCompleted =
                    it.progress?.state?.let { state ->
                        state == ProgressState.PENDING || state == ProgressState.FINISHED
                    } ?: false
                ReadListenButtonState.ForSeries(
                    isAudioOrPodcast = supportsAudio,
                    isCompleted = isCompleted
                )
            }
        }

    private fun List<SeriesKind>.hasAudioOrPodcast() = contains(SeriesKind.AUDIO) || contains(SeriesKind.PODCAST)

    private fun loadSerialVariants() {
        // This is the second stage and runs only after loadSeries has set the series, which the
        // non-null assertion below depends on.
        disposables += getSeriesVariantsUsecase.getVariants(seriesUuid)
            .subscribe({ serialVariants ->
                val series = viewStateFlow.value.series!!
                // A pending notification puts the profile refresh between this stage and the parts
                // pages.
                loadState =
                    if (series.isNotificationPending) {
                        LoadState.UPDATE_NOTIFICATION
                    } else {
                        LoadState.SERIES_ISSUES
                    }
                // Only the first variant is kept, and an empty result stores null.
                postViewState { it.copy(isLoading = false, serialVariant = serialVariants.firstOrNull()) }
            }) { error ->
                postViewState { it.copy(isLoading = false, error = error, serialVariant = null) }
            }
    }

    /**
     * This is the first stage. If the series has reading progress, the resource for that progress
     * is fetched as well; a failure of that second lookup becomes a null resource, so the series
     * still loads.
     */
    private fun loadSeries() {
        subscriptions += getSeriesUsecase.getSeries(seriesUuid = seriesUuid)
            .flatMap { series ->
                series.progress?.let {
                    getBookResourceUsecase
                        .getResource(
                            resourceMasterId = it.resource.masterId,
                            resourceType = it.resource.type,
                            demo = !hasSubscription
                        )
                        .map<Pair<Series, Resource?>> { seriesToRead ->
                            series to seriesToRead
                        }
                        .onErrorReturn {
                            series to null
                        }
                } ?: Single.just<Pair<Series, Resource?>>(series to null)
            }
            .subscribe({
                val (series, seriesToRead) = it

                // Advancing the stage happens only on success, so after an error the next loadData
                // retries the series request.
                loadState = LoadState.SERIAL_VARIANT

                postViewState { state -> state.copy(isLoading = false, resourceToRead = seriesToRead) }

                // This also sets postsOrder from the progress before the parts stage reads it.
                updateSeriesState(series)
            }) { error ->
                postViewState { it.copy(isLoading = false, error = error) }
            }
    }

    /**
     * Requests the page currentPage in the current postsOrder and appends it to the parts already
     * loaded.
     */
    private fun loadIssues() {
        subscriptions += getSeriesUsecase.getSeriesParts(
            seriesUuid = seriesUuid,
            order = viewStateFlow.value.postsOrder,
            page = currentPage
        )
            .doOnSuccess { currentPage++ }
            .subscribe({ page ->
                loadState =
                    if (page.hasMore) { LoadState.SERIES_ISSUES } else { LoadState.COMPLETED }
                // Parts are joined and then deduplicated by id; for example, loaded ids 1 to 20
                // plus a page with ids 20 to 39 give 39 parts.
                val seriesParts = viewStateFlow.value.seriesParts + page
                postViewState { state ->
                    state.copy(
                        isLoading = false,
                        seriesParts = seriesParts.distinctBy { it.id },
                        hasMore = page.hasMore,
                        readListenButtonState = buildReadListenState(
                            seriesParts = seriesParts,
                            series = state.series
                        )
                    )
                }
            }) { error ->
                postViewState { it.copy(isLoading = false, error = error) }
            }
    }

    private fun subscribeToEvents() {
        // Edited resources replace the matching book inside its part, and edited series go through
        // the full series state rebuild.
        subscribeToChanges<Resource>(ChangeType.EDITED) { (book) ->
            updateBookInList(book)
        }
        subscribeToChanges<Series>(ChangeType.EDITED) { (series) ->
            updateSeriesState(series)
        }
    }

    private fun updateBookInList(book: Resource) {
        // The match is by uuid; parts with no book are skipped, only the first match is replaced,
        // and nothing happens when no part matches.
        val series = viewStateFlow.value.seriesParts.map { it.book }
        series.indexOfFirst { it?.uuid == book.uuid }.takeIfFound()?.let { index ->
            postViewState {
                it.copy(seriesParts = it.seriesParts.withReplaced(index, it.seriesParts[index].copy(book = book)))
            }
        }
    }

    fun setBookDownloadState(book: Resource, included: Boolean) {
        // Passes the flag straight through as the add argument.
        downloadUsecase.setDownloadState(book = book, add = included)
    }

    override fun loadData() {
        // The loading flag is raised and any old error is cleared before the stage runs.
        postViewState { state ->
            state.copy(
                isLoading = true,
                error = null
            )
        }
        when (loadState) {
            LoadState.SERIES -> loadSeries()
            LoadState.SERIAL_VARIANT -> loadSerialVariants()
            LoadState.UPDATE_NOTIFICATION -> loadUserProfile()
            LoadState.SERIES_ISSUES -> loadIssues()
            LoadState.COMPLETED -> doNothing()
        }
    }

    // Visibility of the five menu items; all hidden until the series is loaded
    fun getMenuVisibility(): BooleanArray {
        val series = viewStateFlow.value.series
        // Item 0 shows for any loaded series. Items 1 and 2 are exclusive by library membership,
        // and items 3 and 4 show only in the library and are exclusive by push state. For example,
        // a series in the library that receives pushes gives [true, false, true, false, true].
        return BooleanArray(5).mapIndexed { index, _ ->
            if (series != null) {
                when (index) {
                    0 -> true
                    1 -> !series.isInLibrary
                    2 -> series.isInLibrary
                    3 -> series.isInLibrary && !series.isReceivingPushes
                    4 -> series.isInLibrary && series.isReceivingPushes
                    else -> throw IllegalArgumentException("Unknown menu item $index")
                }
            } else {
                false
            }
        }.toBooleanArray()
    }

    /**
     * Books of type "serial" need their episode list first; if that request fails the error is
     * only logged and no event is posted.
     */
    fun openBook(book: Resource) {
        if (((book as? Book)?.type == "serial")) {
            subscriptions += getSerialEpisodesUsecase
                .getEpisodes(book.uuid, (book as Book).serialInfo)
                .subscribe({
                    postEvent(SeriesEvent.BookOpened(book, it))
                }, {
                    logError(logTag) { "Error getting episodes for book = ${book.uuid}" }
                })
        } else {
            postEvent(SeriesEvent.BookOpened(book))
        }
    }

    /**
     * Choosing the order already in use does nothing. Otherwise the list, page and stage are reset
     * so that parts reload from page 1 in the new order; a later series edit can overwrite this
     * order through updateSeriesState.
     */
    fun setPostsOrder(postsOrder: PostsOrder) {
        if (viewStateFlow.value.postsOrder != postsOrder) {
            postViewState { state -> state.copy(seriesParts = emptyList(), postsOrder = postsOrder) }
            currentPage = 1
            loadState = LoadState.SERIES_ISSUES
            loadData()
        }
    }

    fun downloadBook(book: Resource) {
        downloadUsecase.download(book)
    }

    fun toggleFollowing() {
        // On success the series and the button state are replaced, but the counters are not
        // rebuilt here, and the new series is broadcast with notifyChanged.
        invokeNotNull(viewStateFlow.value.series, "toggleFollowing(): series == null") {
            subscriptions += followSeriesUsecase
                .toggleFollowing(it)
                .subscribe({ series ->
                    postViewState { state ->
                        state.copy(
                            series = series,
                            addButtonState = if (series.isInLibrary) {
                                Book2DownloadButton.State.Download(downloadProgress = 100, isInterrupted = false)
                            } else {
                                Book2DownloadButton.State.Add()
                            }
                        )
                    }
                    notifyChanged(series)
                }) { error ->
                    postEvent(SeriesEvent.LoadFailed(error))
                }
        }
    }

    fun toggleReceivePushes() {
        // Only the series in the state is replaced; unlike toggleFollowing, nothing is broadcast.
        invokeNotNull(viewStateFlow.value.series, "toggleReceivePushes(): series == null") {
            subscriptions += receivePushesUsecase
                .toggleReceivePushes(it)
                .subscribe({ series ->
                    postViewState { state -> state.copy(series = series) }
                }) { error ->
                    postEvent(SeriesEvent.LoadFailed(error))
                }
        }
    }

    /**
     * The part is found by equality of its book, not by uuid. Its index is taken before the
     * request, and the fetched resource is then added to the library and written back at that
     * index.
     */
    fun loadBookResource(book: Resource) {
        invokeNotNull(
            viewStateFlow.value.seriesParts
                .map { it.book }
                .indexOf(book)
                .takeIfFound(),
            "book is not found viewState.books"
        ) { index ->
            subscriptions += getBookResourceUsecase.getBookResource(
                book = book,
                demo = !hasSubscription
            )
                .flatMap { addToLibraryUsecase(book = it) }
                .subscribe({ bookToUse ->
                    postViewState {
                        it.copy(seriesParts = it.seriesParts.withReplaced(index, it.seriesParts[index].copy(book = bookToUse)))
                    }
                    notifyChanged(bookToUse)
                }) { error ->
                    postEvent(SeriesEvent.LoadFailed(error))
                    // After a failure, a serial book is still broadcast unchanged.
                    if ((book as? Book)?.type == "serial") {
                        notifyChanged(book)
                    }
                }
        }
    }

    /**
     * Reloads the user profile into the session, then clears the pending notification flag on the
     * series.
     */
    private fun loadUserProfile() {
        subscriptions +=
            getUsersUsecase
                .getUserProfile()
                .doOnSubscribe {
                    this.postViewState { it.copy(isLoading = true) }
                }
                .subscribe({ profile ->
                    sessionManager.updateSession { it.copy(user = profile) }
                    // The cleared flag is broadcast with notifyChanged instead of being posted to
                    // this state directly.
                    viewStateFlow.value.series?.copy(isNotificationPending = false)?.let {
                        notifyChanged(it)
                    }
                    // On success the stage moves on to the parts pages.
                    loadState = LoadState.SERIES_ISSUES
                    postViewState { state -> state.copy(isLoading = false) }
                }) { error ->
                    postViewState { it.copy(isLoading = false, error = error) }
                }
    }

    /**
     * Rebuilds every field that depends on the series, reusing the parts already loaded for the
     * read and listen button.
     */
    private fun updateSeriesState(series: Series) {
        postViewState {
            it.copy(
                series = series,
                counters = buildCounters(series),
                addButtonState = if (series.isInLibrary) {
                    Book2DownloadButton.State.Download(downloadProgress = 100, isInterrupted = false)
                } else {
                    Book2DownloadButton.State.Add()
                },
                readListenButtonState =
                    buildReadListenState(seriesParts = it.seriesParts, series = series),
                postsOrder = if (series.progress?.state == ProgressState.PENDING) {
                    PostsOrder.CREATION_ASC
                } else {
                    PostsOrder.CREATION_DESC
                }
            )
        }
    }

    /**
     * Builds a view model for a given series uuid, which is the only value the caller supplies.
     */
    fun interface ViewModelFactory {
        fun create(seriesUuid: String): SeriesViewModel
    }
}
