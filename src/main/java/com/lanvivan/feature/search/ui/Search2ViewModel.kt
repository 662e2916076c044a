/*
 * Runs a search screen: a debounced collector turns each query written to a state flow into a
 * repository search and publishes the outcome as a SearchState. The mode from saved-state
 * SearchParams picks the first filter, the kept filters, the suggestions and what tapping a result
 * does. onLoadMore runs at most one job per filter, appending deduplicated pages to the Loaded
 * state; updateQuery and submitSearch cancel those jobs before writing a new query. forceRefresh,
 * set by onQueryChanged, is consumed by the next performSearch, and user actions go to an
 * analytics helper built from this class's own flows.
 */
package com.lanvivan.feature.search.ui

import search.analytics.SearchAnalyticsHelper
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.core.data.repository.LatestSearchRepository
import com.lanvivan.core.data.repository.SearchRepository
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.model.params.SearchMode
import com.lanvivan.core.model.params.SearchParams
import com.lanvivan.core.model.search.SearchFilter
import com.lanvivan.core.ui.compose.components.snippets.UserShareState
import com.lanvivan.core.ui.compose.components.snippets.list.ItemActions
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.search.ui.jaltaLio.JaltaLioViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import destinations.Destinations
import app.download.ui.DownloadState
import geometry.Bounds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.await
import localcontent.LocalContentController
import app.book.model.Audiobook
import app.book.model.Author
import model.Book
import app.book.model.Comicbook
import model.Identifiable
import app.book.model.Presentable
import app.book.model.Series
import app.book.model.ShowcaseNavigation
import model.TextBook
import app.book.model.UuidResolver
import app.navigation5.goBack
import app.navigation5.openScreen
import sync.progress2.Cursor2 as Cursor
import paging.of
import app.ui.params.CreatePostParams as BookshelfBookParams
import results.PostEditResult as CreatePostResult
import app.recommend.RecommendBookUsecase
import app.content.ContentAccess
import routing.Router
import screen.Screen
import activityresult2.launchForResult
import rxinterop.RxSingleAdapter
import screen.routing.SearchGraph
import app.section.ContentFilters
import app.section.SectionItems
import app.section.SimpleSectionItems
import app.showcase.Showcase
import app.usecase4.GetUsersUsecase
import util.noOp
import javax.inject.Inject

@HiltViewModel
class Search2ViewModel @Inject constructor(
    val jaltaLioController: JaltaLioViewModel,
    private val localContentController: LocalContentController,
    private val search2Repository: SearchRepository,
    private val snippetController: ItemActions,
    private val destinations: Destinations,
    private val router: Router,
    private val latestSearchesRepository: LatestSearchRepository,
    private val getUsersUsecase: GetUsersUsecase,
    private val recommendBookUsecase: RecommendBookUsecase,
    private val flagsManager: FlagsManager,
    private val childContentRestrictionManager: ContentAccess,
    private val searchGraph: SearchGraph,
    analyticsHelperFactory: SearchAnalyticsHelper.Factory,
    handle: SavedStateHandle,
) : BaseViewModel(
    tag = "Search2ViewModel",
) {

    /**
     * Read once under the key "EXTRA_PARAMS"; when absent, a default SearchParams() is used, and
     * its mode and query then drive the initial state, the suggestions and click handling for the
     * whole lifetime of the view model.
     */
    private val searchParams = handle.get<SearchParams>("EXTRA_PARAMS") ?: SearchParams()
    private val searchMode = searchParams.mode

    /**
     * Chosen once from the mode in hintType below: BOOKS_AUTHORS_GENRES only in the default mode,
     * SEARCH otherwise.
     */
    enum class HintType { BOOKS_AUTHORS_GENRES, SEARCH }

    sealed class ViewEvent {
        /**
         * The only event kind; it is emitted by failed shares and by onError, which onLoadMore
         * calls on a failed page load.
         */
        data class Error(val throwable: Throwable) : ViewEvent()
    }

    /**
     * Starts from createInitialState, so a non-empty initial query shows Loading until the
     * debounced collector finishes its first search.
     */
    private val searchState = MutableStateFlow(createInitialState())
    val localContentFlow = localContentController.state
    val searchStateFlow = searchState.asStateFlow()
    /**
     * Seeded from the params query, so a non-empty initial query is searched automatically once
     * the collector started in init sees it after the debounce.
     */
    private val queryState = MutableStateFlow(searchParams.query ?: "")
    val queryFlow = queryState.asStateFlow()
    /**
     * One replayed slot with DROP_OLDEST means tryEmit never fails for lack of room; a newer error
     * overwrites an older one, and a collector that subscribes late still receives the latest
     * error.
     */
    private val loadMoreErrors = MutableSharedFlow<ViewEvent>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val queryEvents = loadMoreErrors.asSharedFlow()
    /**
     * Holds the running share so a second tap while one is active is ignored in shareBookWithUser.
     */
    private var shareJob: Job? = null
    /**
     * At most one page-loading job per filter; read and written only in the synchronized
     * replaceFilterJob and cancelFilterJobs.
     */
    private val filterJobs = mutableMapOf<SearchFilter, Job>()

    // Set when a misspell correction is applied; consumed by the next full search.
    private var forceRefresh = false
    /**
     * Narrows the latest searches to what the mode can use: only Book items when adding to a
     * bookshelf, only UserProfile items when sharing with a friend. Filtering runs on
     * Dispatchers.Default, and the list starts empty until the repository emits.
     */
    val suggestionsFlow = latestSearchesRepository
        .observeLatestSearches()
        .map { results ->
            when (searchMode) {
                is SearchMode.Default -> results
                is SearchMode.AddToBookshelf -> results.filterIsInstance<Book>()
                is SearchMode.ShareWithFriend -> results.filterIsInstance<UserProfile>()
            }
        }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
    val historyFlow = latestSearchesRepository
        .observeLatestSearchRequests()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
    /**
     * The helper receives the query, history, suggestion and search state flows plus the view
     * model scope, so it can follow these flows by itself instead of being told about every
     * change.
     */
    private val analyticsHelper = analyticsHelperFactory.create(
        queryFlow,
        historyFlow,
        jaltaLioController.state,
        searchStateFlow,
        viewModelScope
    )
    val analyticsFlow = analyticsHelper.requestCounterFlow
    val hintType = if (searchMode is SearchMode.Default) {
        HintType.BOOKS_AUTHORS_GENRES
    } else {
        HintType.SEARCH
    }
    /**
     * userLoginNowSharing names the user whose share is in progress so the UI can mark that row;
     * shareBookWithUser sets it before the request and clears it after success or a
     * non-cancellation failure.
     */
    private val showcaseState = MutableStateFlow(
        UserShareState(
            showShareButton = searchMode is SearchMode.ShareWithFriend,
            userLoginNowSharing = null
        )
    )
    val showcaseFlow = showcaseState.asStateFlow()
    val usersRatingFlag = flagsManager
        .observeFlag(FlagsManager.Flag.USERS_RATING_FLAG)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    /**
     * Order matters: the controller gets the analytics helper before any loading starts, and every
     * property used below is already initialised because this block follows their declarations.
     */
    init {
        jaltaLioController.analyticsHelper = analyticsHelper
        // The query collector runs for the life of the scope; it searches only non-empty queries
        // that differ from a just-applied misspell correction.
        launchSafe(::collectQueryChanged)
        observeSearchState()
        loadLocalContentForMode()
        // Reacts to later changes of the content access state, re-running the start-up loads
        // above.
        observeSearchItems()
    }

    /**
     * Examples: query "war" gives Loading in any mode; an empty or null query gives JaltaLio in
     * the default mode, LocalContent(isUserSearch = true) when sharing and
     * LocalContent(isUserSearch = false) when adding to a bookshelf.
     */
    private fun createInitialState(): SearchState = when {
        !searchParams.query.isNullOrEmpty() -> SearchState.Loading
        searchMode is SearchMode.Default -> SearchState.JaltaLio
        else -> SearchState.LocalContent(isUserSearch = searchMode is SearchMode.ShareWithFriend)
    }

    /**
     * Sends the book to one user at a time. On success the screen is left and the sharing marker
     * cleared; on a failure other than cancellation the error is logged, emitted as a ViewEvent
     * and the marker cleared.
     */
    private fun shareBookWithUser(book: Book, user: UserProfile) {
        if (shareJob?.isActive == true) return
        shareJob = viewModelScope.launch {
            showcaseState.update { state -> state.copy(userLoginNowSharing = user.login) }
            runCatching {
                recommendBookToUser(book = book, user = user)
            }.onSuccess {
                goBack()
                showcaseState.update { state -> state.copy(userLoginNowSharing = null) }
            }.onFailure { throwable ->
                if (throwable !is CancellationException) {
                    loge("onShareUserClick():", throwable)
                    loadMoreErrors.tryEmit(ViewEvent.Error(throwable))
                    showcaseState.update { state -> state.copy(userLoginNowSharing = null) }
                }
            }
        }
    }

    /**
     * True only when the shown Loaded state carries a misspell that the server replaced and the
     * query equals its corrected text. performSearch writes that corrected text into queryState,
     * so this check keeps the collector from searching it a second time; for example "tolstoj"
     * corrected to "tolstoy" is not re-run for "tolstoy".
     */
    private fun isCurrentQuery(query: String): Boolean {
        val loadedState = searchState.value as? SearchState.Loaded ?: return false
        val misspell = loadedState.misspell ?: return false

        return misspell.isReplaced && query == misspell.correctedText
    }

    /**
     * Both Rx results are awaited inside the coroutine, so cancelling the share job cancels the
     * await. The id is sent as an Int via toInt().
     */
    private suspend fun recommendBookToUser(book: Book, user: UserProfile) {
        var userId = user.id
        // Profiles without an id are resolved by login first.
        if (userId == 0L) {
            // The Rx source is adapted to an RxJava 2 Single so the kotlinx rx2 await can suspend
            // on it.
            val requestedUser = RxSingleAdapter.toV2Single(
                getUsersUsecase.getUser2(user.login)
            ).await()
            userId = requestedUser.id
        }
        recommendBookUsecase.execute(
            resourceUuid = book.uuid,
            resourceType = book.type.value,
            recipientId = userId.toInt()
        ).await()
    }

    /**
     * Despite the name, an active job for the same filter is kept and the new request is dropped;
     * a new job is stored only when none exists or the old one finished. For example two fast
     * scrolls to the end of the same filter start a single page load. Synchronized so two callers
     * cannot both see no job and launch two.
     */
    @Synchronized
    private fun replaceFilterJob(filter: SearchFilter, block: suspend () -> Unit) {
        val existingJob = filterJobs[filter]
        if (existingJob?.isActive == true) return
        filterJobs[filter] = launchSafe(block)
    }

    /**
     * Merges one loaded page into the matching filter's result; if the state is no longer Loaded,
     * the page is discarded.
     */
    private fun appendFilterContent(
        filter: SearchFilter,
        newContent: List<Identifiable>,
        cursor: Cursor,
        requestId: String,
    ) {
        searchState.update { state ->
            if (state !is SearchState.Loaded) return@update state

            state.copy(results = state.results.map { result ->
                if (result.filter != filter) return@map result

                val existing = result.content
                // Duplicates are removed by resolved uuid, keeping the first occurrence, so items
                // already shown keep their positions. Example: 20 existing items plus a page of 20
                // with 2 already shown gives 38 items, and justAdded is 20 until 38, that is 18
                // positions reported to analytics.
                val content = (existing + newContent).distinctBy(UuidResolver::resolveUuid).of(
                    hasNextPage = !cursor.isEnd
                )
                val justAdded = existing.size until content.size
                analyticsHelper.rememberPositions(
                    positions = justAdded,
                    filter = filter,
                    requestId = requestId
                )
                // initialRequestId keeps its value once set and takes this request's id only while
                // it is empty, which is the case for filters other than ALL before their first
                // page. Clearing onLoadMoreError here removes any retry state shown for this
                // filter.
                result.copy(
                    content = content,
                    cursor = cursor,
                    initialRequestId = result.initialRequestId.ifEmpty { requestId },
                    onLoadMoreError = null,
                )
            })
        }
    }

    /**
     * Marks only the given filter's result with the page error, leaving other filters untouched;
     * nothing happens if the state has left Loaded.
     */
    private fun setFilterLoadError(filter: SearchFilter, onLoadMoreError: Throwable) {
        searchState.update { state ->
            if (state !is SearchState.Loaded) return@update state

            val results = state.results.map { result ->
                if (result.filter == filter) {
                    result.copy(onLoadMoreError = onLoadMoreError)
                } else {
                    result
                }
            }
            state.copy(results = results)
        }
    }

    /**
     * Called before a new query is written so pages requested for the old query cannot be appended
     * to the new results.
     */
    @Synchronized
    private fun cancelFilterJobs() {
        filterJobs.values.forEach { job -> job.cancel() }
        filterJobs.clear()
    }

    /**
     * debounce waits for 300 ms without a new query, and collectLatest cancels a search still
     * running when a newer query arrives; typing "war" then "war and" within 300 ms searches only
     * "war and". Empty queries are skipped, so clearing the text never triggers a request.
     * Cancellation leaves the state as it is, while any other failure switches the screen to
     * SearchState.Error.
     */
    @OptIn(FlowPreview::class)
    private suspend fun collectQueryChanged() = queryState
        .debounce(queryDebounceMillis)
        .collectLatest { query ->
            if (isCurrentQuery(query)) return@collectLatest
            if (query.isEmpty()) return@collectLatest

            runCatching {
                performSearch(query)
            }.onFailure { throwable ->
                if (throwable is CancellationException) return@collectLatest

                loge("collectQueryChanged(): query ${query}", throwable)
                searchState.value = SearchState.Error(throwable)
            }
        }

    /**
     * Opens the add-to-bookshelf screen and suspends until it returns; the result is cast to
     * CreatePostResult, and the search is left only when the post was saved.
     */
    private fun addBookToBookshelf(book: Book, bookshelf: Bookshelf) = launchSafe {
        val params = BookshelfBookParams(bookshelf, book)
        val screen = destinations.addToBookshelfScreen(params)
        val result = router.launchForResult(screen) as CreatePostResult
        if (result.isSaved) {
            goBack()
        }
    }

    private companion object {

        /**
         * Quiet period the query must hold before a search starts.
         */
        private const val queryDebounceMillis = 300L

        /**
         * Wait before a clicked item is stored in the latest searches.
         */
        private const val latestSearchDelayMillis = 500L
    }

    private fun observeSearchState() = launchSafe {
        // Suspends until the state first becomes JaltaLio, then loads suggestions once. A state
        // that starts as Loading defers the load until the user returns to zero suggest.
        searchStateFlow.first { state -> state is SearchState.JaltaLio }
        // Each call of observeSearchState starts its own waiter, so every call leads to one load
        // after the next JaltaLio state.
        jaltaLioController.load()
    }

    /**
     * drop(1) skips the value current at subscription, so only later changes react, and
     * distinctUntilChanged compares isActive alone, so other field changes are ignored. On a
     * change the suggestion load is re-armed, local content reloaded and the query cleared; the
     * cleared query does not search because the collector skips empty text.
     */
    private fun observeSearchItems() {
        childContentRestrictionManager.getAccessFlow()
            .drop(1)
            .distinctUntilChanged { old, new -> old.isActive == new.isActive }
            .onEach {
                observeSearchState()
                loadLocalContentForMode()
                queryState.value = ""
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only the bookshelf and share modes have local content; the default mode loads nothing here.
     */
    private fun loadLocalContentForMode() {
        when (searchMode) {
            is SearchMode.AddToBookshelf -> localContentController.startInitialLoad()
            is SearchMode.ShareWithFriend -> localContentController.loadLocalUsers()
            else -> noOp()
        }
    }

    /**
     * Reads forceRefresh without clearing it; only performSearch resets the flag, so page loads
     * send whatever value the last search left behind.
     */
    private suspend fun loadMoreForFilter(filter: SearchFilter, query: String, cursor: Cursor) {
        analyticsHelper.onFilterOpened(filter)
        val result = search2Repository.searchWithRetry(
            query = query,
            noMisspell = forceRefresh,
            cursor = cursor,
            filter = filter
        )
        analyticsHelper.onFilterResultsShown(
            filter = filter,
            requestId = result.requestId
        )
        appendFilterContent(
            filter = filter,
            newContent = result.page,
            cursor = result.cursor,
            requestId = result.requestId,
        )
    }

    /**
     * Runs one full search for the initial filter of the mode and rebuilds the whole result state
     * from it.
     */
    private suspend fun performSearch(query: String) {
        val initialFilter = when (searchMode) {
            SearchMode.Default -> SearchFilter.ALL
            is SearchMode.AddToBookshelf -> SearchFilter.ALL_BOOKS
            is SearchMode.ShareWithFriend -> SearchFilter.USERS
        }
        analyticsHelper.onFilterOpened(initialFilter)
        // The flag is copied and cleared before the request, so exactly one search consumes a
        // correction override even if this request fails.
        val refresh = forceRefresh
        forceRefresh = false
        val requestModel = search2Repository.searchWithRetry(
            query = query,
            noMisspell = refresh,
            filter = initialFilter
        )
        // Example: a page of 25 items with 3 repeated uuids yields 22 items, and positions 0 until
        // 22 replace any positions remembered for the previous query.
        val content = requestModel.page.distinctBy(UuidResolver::resolveUuid).of(
            hasNextPage = !requestModel.cursor.isEnd
        )
        val positions = 0 until content.size
        analyticsHelper.rememberPositions(
            positions = positions,
            filter = initialFilter,
            requestId = requestModel.requestId,
            replace = true
        )
        analyticsHelper.onFilterResultsShown(
            filter = initialFilter,
            requestId = requestModel.requestId
        )

        // Keeps the server's filter ranking after mode filtering. Only the ALL entry receives the
        // page just fetched; every other filter starts empty with Cursor.Start, so its first
        // onLoadMore fetches its first page.
        val filteredResults = filterByMode(requestModel.rankedFilters).map { filter ->
            when (filter) {
                SearchFilter.ALL -> FilteredResult(
                    filter = filter,
                    content = content,
                    cursor = requestModel.cursor,
                    initialRequestId = requestModel.requestId
                )

                else -> FilteredResult(
                    filter = filter,
                    content = paging.emptyList(),
                    cursor = Cursor.Start
                )
            }
        }
        val misspell = requestModel.misspell

        if (misspell != null) {
            analyticsHelper.onMisspellerCorrectionShown(
                misspell = misspell,
                requestId = requestModel.requestId
            )
            // Writing the corrected text makes the field show what was actually searched;
            // isCurrentQuery keeps the collector from searching it again.
            if (misspell.isReplaced) {
                queryState.value = misspell.correctedText
            }
        }

        // Tested on the raw page, before deduplication. An empty result is reported as a click on
        // ALL at position 0, and only non-empty searches are saved to the search history together
        // with the session id.
        if (requestModel.page.isEmpty()) {
            searchState.value = SearchState.NoResults(
                isUserSearch = searchMode is SearchMode.ShareWithFriend,
                isChildMode = childContentRestrictionManager.isOwned()
            )
            analyticsHelper.onFilterClicked(
                filter = SearchFilter.ALL,
                filterPosition = 0,
                requestId = requestModel.requestId
            )
        } else {
            latestSearchesRepository.addLatestSearchRequest(
                request = query,
                sessionId = analyticsHelper.searchSessionId
            )
            searchState.value = SearchState.Loaded(
                results = filteredResults,
                misspell = misspell,
                initialRequestId = requestModel.requestId,
                isUserSearch = searchMode is SearchMode.ShareWithFriend,
                isChildMode = childContentRestrictionManager.isOwned()
            )
        }
    }

    /**
     * Keeps the input order. Adding to a bookshelf keeps ALL and the four book-type filters;
     * sharing keeps only ALL.
     */
    private fun filterByMode(filters: List<SearchFilter>): List<SearchFilter> {
        return when (searchMode) {
            is SearchMode.Default -> filters
            is SearchMode.AddToBookshelf -> filters.filter { filter ->
                filter == SearchFilter.ALL ||
                    filter == SearchFilter.TEXTBOOKS ||
                    filter == SearchFilter.AUDIOBOOKS ||
                    filter == SearchFilter.COMICBOOKS ||
                    filter == SearchFilter.SERIALS
            }

            is SearchMode.ShareWithFriend -> filters.filter { filter ->
                filter == SearchFilter.ALL
            }
        }
    }

    /**
     * Dispatches the download action for a history or suggestion item; the success and dismiss
     * callbacks report the library toggle with added set to true and false respectively.
     */
    fun onDownloadClick(
        context: Context,
        item: Identifiable,
        state: DownloadState,
        position: Int,
        bounds: Bounds,
    ) {
        launchSafe {
            snippetController.dispatch(
                activityContext = context,
                uuidItem = item,
                downloadState = state,
                place = PaymentPlace.SearchScreenDownloadButton,
                onSuccess = {
                    analyticsHelper.onHistoryLibraryToggled(
                        item = item,
                        index = position,
                        bounds = bounds,
                        added = true
                    )
                },
                onDismiss = {
                    analyticsHelper.onHistoryLibraryToggled(
                        item = item,
                        index = position,
                        bounds = bounds,
                        added = false
                    )
                }
            )
        }
    }

    /**
     * Result rows report the toggle with their filter and section index, unlike onDownloadClick.
     */
    fun onResultActionClick(
        context: Context,
        item: Identifiable,
        state: DownloadState,
        position: Int,
        filter: SearchFilter,
        filterPosition: Int,
        bounds: Bounds,
    ) {
        // In share mode the action on a user result shares the book with that user.
        if (searchMode is SearchMode.ShareWithFriend && item is UserProfile) {
            // searchMode is smart-cast to ShareWithFriend here, which supplies the book being
            // shared.
            shareBookWithUser(book = searchMode.book, user = item)
            return
        }
        launchSafe {
            snippetController.dispatch(
                activityContext = context,
                uuidItem = item,
                downloadState = state,
                place = PaymentPlace.SearchScreenDownloadButton,
                onSuccess = {
                    analyticsHelper.onLibraryToggled(
                        item = item,
                        position = position,
                        filter = filter,
                        sectionIndex = filterPosition,
                        bounds = bounds,
                        added = true
                    )
                },
                onDismiss = {
                    analyticsHelper.onLibraryToggled(
                        item = item,
                        position = position,
                        filter = filter,
                        sectionIndex = filterPosition,
                        bounds = bounds,
                        added = false
                    )
                }
            )
        }
    }

    fun observeItemState(item: Identifiable) = snippetController.observeItemState(item)

    fun onScreenShown() = analyticsHelper.onSearchCompleted()

    fun onScreenHidden() = analyticsHelper.onSearchHidden()

    fun onBoundsChanged(bounds: Bounds) = analyticsHelper.onContainerBoundsChanged(bounds)

    fun onSearchClosed() = analyticsHelper.onScreenShown()

    /**
     * In share mode while local users are shown, submitting reloads those users instead of
     * searching. An empty query does nothing. Otherwise the screen shows Loading and pending page
     * loads are cancelled before the same query is written again to force a new search.
     */
    fun submitSearch() {
        if (
            searchState.value is SearchState.LocalContent &&
            searchMode is SearchMode.ShareWithFriend
        ) {
            localContentController.loadLocalUsers()
            return
        }
        val query = queryState.value
        if (query.isEmpty()) return

        searchState.value = SearchState.Loading
        cancelFilterJobs()
        // Reset first so the same query is emitted again and re-run.
        queryState.value = ""
        queryState.value = query
    }

    /**
     * On a start state clearing acts as back navigation. Otherwise the query is emptied, which the
     * collector ignores, and the screen returns to the start state of the mode.
     */
    fun onClearQuery() {
        val current = searchState.value
        if (current is SearchState.JaltaLio || current is SearchState.LocalContent) {
            goBack()
            return
        }

        queryState.value = ""
        searchState.value = when (searchMode) {
            is SearchMode.Default -> SearchState.JaltaLio
            else -> SearchState.LocalContent(
                isUserSearch = searchMode is SearchMode.ShareWithFriend
            )
        }
    }

    fun onItemClick(
        item: Identifiable,
        position: Int,
        filter: SearchFilter,
        filterPosition: Int,
        bounds: Bounds,
    ) {
        analyticsHelper.onItemOpened(
            item = item,
            position = position,
            filter = filter,
            sectionIndex = filterPosition,
            bounds = bounds
        )
        handleItemClick(item = item)
    }

    /**
     * Impressions are not reported while local content is shown.
     */
    fun onItemPreview(
        item: Identifiable,
        position: Int,
        filter: SearchFilter,
        filterPosition: Int,
        bounds: Bounds,
    ) {
        if (searchState.value is SearchState.LocalContent) return

        analyticsHelper.onResultItemShown(
            item = item,
            position = position,
            filter = filter,
            sectionIndex = filterPosition,
            bounds = bounds
        )
    }

    /**
     * A tapped history request goes through updateQuery, so it is ignored when it equals the
     * current query.
     */
    fun onRequestClick(request: String, position: Int) {
        analyticsHelper.onSearchQueryShown(
            query = request,
            index = position
        )
        updateQuery(query = request)
    }

    fun onBookClick(
        item: Identifiable,
        position: Int,
        bounds: Bounds,
    ) {
        analyticsHelper.onItemNavigated(
            item = item,
            index = position,
            bounds = bounds
        )
        handleItemClick(item = item)
    }

    fun onItemVisible(
        item: Identifiable,
        position: Int,
        bounds: Bounds,
    ) {
        analyticsHelper.onHistoryItemShown(
            item = item,
            index = position,
            bounds = bounds
        )
    }

    fun onShowcaseClick(showcase: Showcase) {
        openScreen(screen = searchGraph.sectionScreen(showcase))
    }

    /**
     * The showcase's filters are copied with their available filters replaced by those of a
     * SimpleSectionItems, or by an empty list for any other section type; a showcase without
     * filters passes null.
     */
    fun openShowcaseSection(
        showcase: Showcase,
        allButtonSectionItems: SectionItems,
    ) {
        val filters = showcase.filters
        val modifiedFilters: ContentFilters? = filters?.copy(
            availableFilters = if (allButtonSectionItems is SimpleSectionItems) {
                allButtonSectionItems.filters.availableFilters
            } else {
                emptyList()
            }
        )
        openScreen(
            screen = searchGraph.filteredScreen(
                allButtonSectionItems.name,
                allButtonSectionItems.uuid,
                modifiedFilters
            )
        )
    }

    /**
     * A misspell shown with the current results is reported as applied with the new text.
     * forceRefresh is set before updateQuery, so the next full search asks the repository with
     * noMisspell = true; if newQuery equals the current query nothing is searched and the flag
     * waits for the next search.
     */
    fun onQueryChanged(newQuery: String) {
        (searchStateFlow.value as? SearchState.Loaded)?.misspell?.let { misspell ->
            analyticsHelper.onMisspellerCorrectionApplied(
                misspell = misspell,
                suggestion = newQuery
            )
        }
        forceRefresh = true
        updateQuery(query = newQuery)
    }

    fun onFilterSelected(filter: SearchFilter, filterPosition: Int) {
        val loadedState = searchStateFlow.value as? SearchState.Loaded
        // The request id is looked up by the filter's position in the results, not by the filter
        // itself; it is empty when results are not loaded or the position is out of range.
        val requestId = loadedState?.results?.getOrNull(filterPosition)?.initialRequestId.orEmpty()
        analyticsHelper.onFilterClicked(
            filter = filter,
            filterPosition = filterPosition,
            requestId = requestId
        )
    }

    /**
     * In share mode with local users shown, paging goes to the local list. Otherwise the page load
     * runs in the filter's job, reading the query and state when the job starts.
     */
    fun onLoadMore(filter: SearchFilter) {
        if (
            searchState.value is SearchState.LocalContent &&
            searchMode is SearchMode.ShareWithFriend
        ) {
            localContentController.loadMoreLocalUsers()
            return
        }
        replaceFilterJob(filter) {
            val query = queryState.value
            // The load stops quietly when results are not loaded, the filter is missing, its
            // cursor is null or the cursor is already at the end.
            val loaded = searchState.value as? SearchState.Loaded ?: return@replaceFilterJob
            val result = loaded.results.firstOrNull { filteredResult ->
                filteredResult.filter == filter
            } ?: return@replaceFilterJob
            val cursor = result.cursor ?: return@replaceFilterJob
            if (cursor == Cursor.End) return@replaceFilterJob

            runCatching {
                logd("onLoadMore(): start query ${query}, filter ${filter}, cursor ${cursor}")
                // A previous error is removed first so the UI leaves its retry state while the
                // page loads.
                clearFilterError(
                    currentResult = result,
                    state = loaded,
                    filter = filter
                )
                loadMoreForFilter(filter = filter, query = query, cursor = cursor)
                logd("onLoadMore(): finish query ${query}, filter ${filter}, cursor ${cursor}")
            }.onFailure { throwable ->
                if (throwable is CancellationException) {
                    logd("onLoadMore(): cancel query ${query}, filter ${filter}, cursor ${cursor}")
                    return@onFailure
                }

                // A real failure is emitted as a ViewEvent and stored on this filter's result so
                // the UI can offer a retry there.
                onError(throwable)
                loge("onLoadMore(): failed ${filter}, query ${query}, cursor ${cursor}", throwable)
                setFilterLoadError(filter = filter, onLoadMoreError = throwable)
            }
        }
    }

    /**
     * Writes a copy of the state snapshot taken when the job started, with only this filter's
     * error cleared; it does nothing when the filter had no error.
     */
    private fun clearFilterError(
        currentResult: FilteredResult,
        state: SearchState.Loaded,
        filter: SearchFilter,
    ) {
        if (currentResult.onLoadMoreError == null) return

        searchState.value = state.copy(
            results = state.results.map { filteredResult ->
                if (filteredResult.filter == filter) {
                    filteredResult.copy(onLoadMoreError = null)
                } else {
                    filteredResult
                }
            }
        )
    }

    /**
     * Switches a start state to SearchHistory; any loading, loaded, error or empty-result state is
     * left as it is.
     */
    fun showEmptyState() {
        searchState.update { state ->
            if (state is SearchState.JaltaLio || state is SearchState.LocalContent) {
                SearchState.SearchHistory(isUserSearch = searchMode is SearchMode.ShareWithFriend)
            } else {
                state
            }
        }
    }

    /**
     * Presentable items that are not Identifiable are ignored.
     */
    fun onItemSelected(item: Presentable) {
        (item as? Identifiable)?.let(::handleItemClick)
    }

    /**
     * The state is chosen before the query is written: an empty query shows SearchHistory, loaded
     * results stay visible with isLoadingUpdate set, and anything else shows Loading. Page jobs
     * are cancelled next, and writing the query last lets the debounced collector start the
     * search.
     */
    fun updateQuery(query: String) {
        if (query == queryState.value) return

        val current = searchState.value
        searchState.value = when {
            query.isEmpty() -> {
                SearchState.SearchHistory(isUserSearch = searchMode is SearchMode.ShareWithFriend)
            }

            current is SearchState.Loaded -> {
                current.copy(isLoadingUpdate = true)
            }

            else -> {
                SearchState.Loading
            }
        }
        cancelFilterJobs()
        queryState.value = query
    }

    fun clearSearchHistory() {
        latestSearchesRepository.clearLatestSearches()
    }

    /**
     * Routes errors into the replayed event flow; onLoadMore calls it for failed page loads.
     */
    override fun onError(e: Throwable) {
        loadMoreErrors.tryEmit(ViewEvent.Error(throwable = e))
    }

    private fun handleItemClick(item: Identifiable) {
        // The click is stored in the latest searches after 500 ms in its own coroutine, so
        // navigation below is not delayed by it.
        viewModelScope.launch {
            delay(latestSearchDelayMillis)
            latestSearchesRepository.addLatestSearch(item = item)
        }
        when (searchMode) {
            is SearchMode.AddToBookshelf -> {
                // When adding to a bookshelf only Book items start the add flow; other item types
                // do nothing.
                if (item is Book) {
                    addBookToBookshelf(
                        book = item,
                        bookshelf = searchMode.bookshelf
                    )
                }
            }
            else -> {
                // Profiles are opened through the router, everything else as a screen.
                var profileScreen: Screen? = null
                // Types not listed here open nothing, and a ShowcaseNavigation without a uuid is
                // ignored.
                when (item) {
                    is TextBook, is Audiobook, is Comicbook -> openScreen(searchGraph.bookScreen(item as Book))
                    is UserProfile -> profileScreen = destinations.profileScreen(
                        params = item
                    )
                    is Author -> openScreen(searchGraph.authorScreen(item.uuid))
                    is Series -> openScreen(searchGraph.readingListScreen(item))
                    is ShowcaseNavigation -> {
                        item.params.uuid?.let { showcaseUuid ->
                            openScreen(
                                searchGraph.sectionScreen(
                                    Showcase(
                                        showcaseUuid = showcaseUuid,
                                        isLegacy = false,
                                        showcaseName = null
                                    )
                                )
                            )
                        }
                    }
                    is Bookshelf -> openScreen(
                        searchGraph.bookshelfScreen(
                            item
                        )
                    )
                }

                // Only a profile screen is opened through router.navigateTo; the other cases above
                // have already called openScreen.
                profileScreen?.let { screen ->
                    router.navigateTo(screen)
                }
            }
        }
    }
}
