/*
 * Turns search-screen events into analytics events, all tagged with a per-session id. Three
 * collectors, started in init on the supplied scope, watch the query, the search state and the
 * zero-suggest state. They rotate the session, bump a request counter and report history or
 * popular queries when the matching state becomes current. UI callers report clicks, library
 * toggles and impressions through the public methods. Impressions go through ImpressionGate, keyed
 * by section name and position. Result events look up a request id from a (position, filter) map
 * that rememberPositions must fill before those items are shown.
 */
package search.analytics

import android.content.Context
import android.net.Uri
import app.book.model.Audiobook
import app.book.model.Author
import app.book.model.Book as BaseBook
import model.TextBook as Book
import app.book.model.Comicbook
import model.Identifiable
import app.book.model.PopularSearchQuery as PopularQuery
import app.book.model.Series
import app.book.model.ShowcaseNavigation
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.evgen.EvgenAnalytics.MisspellerCorrectionType
import com.lanvivan.analytics.evgen.EvgenAnalytics.SearchNavigatedTo
import com.lanvivan.analytics.evgen.EvgenAnalytics.actionType
import com.lanvivan.analytics.evgen.EvgenAnalytics.newFilterType
import com.lanvivan.analytics.evgen.EvgenAnalytics.uuidType
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.model.Bookshelf
import com.lanvivan.core.model.UserProfile
import com.lanvivan.core.model.search.SearchFilter
import com.lanvivan.feature.search.ui.SearchState
import com.lanvivan.feature.search.ui.jaltaLio.JaltaLioState
import platform.launchSafeWith
import geometry.Bounds
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import app.analytics7.AnalyticsScreen
import app.search.model.SearchResult
import util.doNothing
import app.visibility.ImpressionGate

/**
 * Reads the latest values of the injected state flows at the moment each event is built, rather
 * than caching them, so events always carry the current query and state.
 */
class SearchAnalyticsHelper(
    private val analytics: EvgenAnalytics,
    private val shownPositionsAnalyticsHelper: ImpressionGate,
    private val context: Context,
    private val queryFlow: StateFlow<String>,
    private val latestSearchRequestsFlow: StateFlow<List<String>>,
    private val jaltaLioStateFlow: StateFlow<JaltaLioState>,
    private val searchStateFlow: StateFlow<SearchState>,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Replaced by resetSession only when the query becomes empty. Impression lambdas read it when
     * they fire, so they use the id current at that time, not at registration.
     */
    var searchSessionId = UUID.randomUUID().toString()
        private set

    /**
     * Starts at 0 and is incremented by onSearchCompleted and by every debounced change of the
     * search state's class. It is exposed read-only to callers, and this class never reads it.
     */
    private val requestCounter = MutableStateFlow(0)
    val requestCounterFlow = requestCounter.asStateFlow()

    /**
     * Maps (absolute position, filter) to the request id that produced the item at that position,
     * so one position can hold different ids under different filters.
     */
    private var requestIdsByPosition: Map<Pair<Int, SearchFilter>, String> = emptyMap()

    /**
     * Each collector runs until coroutineScope is cancelled, so the scope must live as long as the
     * search screen. The returned jobs are not kept.
     */
    init {
        launchCollector(::collectQuery)
        launchCollector(::collectSearchStateChanges)
        launchCollector(::collectJaltaLioState)
    }

    /**
     * Order matters here: impressions are turned on and the shown sections are cleared before the
     * counter moves, and the session-opened event goes out before the zero-suggest and history
     * events that use the same session id.
     */
    fun onSearchCompleted() {
        // Impressions are reported while the search screen is visible.
        shownPositionsAnalyticsHelper.enable()
        trackSectionsShown()
        nextRequestId()
        analytics.trackSearchOpened(searchSessionId)
        trackJaltaLioShown()
        logLatestSearchRequests()
    }

    /**
     * Turns off impression reporting; onSearchCompleted turns it back on.
     */
    fun onSearchHidden() {
        shownPositionsAnalyticsHelper.disable()
    }

    /**
     * The container bounds are handed to the gate, which visiblePercent and trackImpression then
     * use.
     */
    fun onContainerBoundsChanged(rect: Bounds) {
        Logger.d("Search2AnalyticsHelper") { "updateContainerBounds() $rect" }

        shownPositionsAnalyticsHelper.setBounds(rect)
    }

    fun rememberPositions(
        positions: IntRange,
        filter: SearchFilter,
        requestId: String,
        replace: Boolean = false
    ) {
        // An empty range returns before the replace branch, so replace = true with an empty range
        // keeps the old map.
        if (positions.isEmpty()) return

        // For example, positions 0..2 with AUTHORS and id "r1" give (0, AUTHORS), (1, AUTHORS) and
        // (2, AUTHORS), each mapped to "r1".
        val newPositions = positions
            .associateBy({
                it to filter
            }, {
                requestId
            })

        // Replace drops the entries for every filter, not just this one. Merging with + lets the
        // new ids overwrite any existing keys that are equal.
        if (replace) {
            requestIdsByPosition = newPositions
        } else {
            requestIdsByPosition = requestIdsByPosition + newPositions
        }
    }

    /**
     * History events carry the list index and no filter or request id. The visible percent is
     * computed from the item's bounds at call time.
     */
    fun onHistoryLibraryToggled(item: Identifiable, index: Int, bounds: Bounds, added: Boolean) {
        analytics.trackSearchHistoryItemAction(
            searchSessionId,
            index,
            shownPositionsAnalyticsHelper.visiblePercent(bounds),
            getItemUuid(item),
            toUuidType(item),
            toActionType(added),
        )
    }

    /**
     * The navigation target is taken from the item's type, not from a deep link.
     */
    fun onItemNavigated(item: Identifiable, index: Int, bounds: Bounds) {
        val uuid = getItemUuid(item)
        analytics.trackSearchHistoryItemNavigated(
            sessionId = searchSessionId,
            position = index,
            viewPercent = shownPositionsAnalyticsHelper.visiblePercent(bounds),
            uuid = uuid,
            uuidType = toUuidType(item),
            to = toNavigatedToFromItem(item),
        )
    }

    fun onHistoryItemShown(item: Identifiable, index: Int, bounds: Bounds) {
        // The event is built inside the callback, which receives the percent from the gate.
        // Positions are registered under the History section, which the section resets clear.
        shownPositionsAnalyticsHelper.trackImpression(bounds, index, SECTION_HISTORY) { percent ->
            analytics.trackSearchHistoryItemShowed(
                sessionId = searchSessionId,
                position = index,
                viewPercent = percent,
                uuid = getItemUuid(item),
                uuidType = toUuidType(item),
            )
        }
    }

    /**
     * The section reset runs without moving the request counter.
     */
    fun onScreenShown() {
        trackSectionsShown()
    }

    /**
     * All three section names are passed to the gate. It runs on screen show, search completion,
     * every query change and every search-state change.
     */
    private fun trackSectionsShown() {
        shownPositionsAnalyticsHelper.resetPositions(SECTION_RESULT, SECTION_RECOMMENDATION, SECTION_HISTORY)
    }

    private fun onQueryChanged() {
        trackSectionsShown()

        // An empty query starts a new session and also resets the Result section.
        if (queryFlow.value.isEmpty()) {
            resetSession()
        }
    }

    private fun logLatestSearchRequests() {
        // Only the SearchHistory state lists recent queries. Each one is sent with its index in
        // the list, so an empty list sends nothing.
        if (searchStateFlow.value is SearchState.SearchHistory) {
            latestSearchRequestsFlow.value.forEachIndexed { index, query ->
                analytics.trackSearchLastQueryShowed(
                    sessionId = searchSessionId,
                    lastQueryText = query,
                    position = index
                )
            }
        }
    }

    /**
     * The value is read again from the flow after the debounce, so the current state decides the
     * branch, not the emitted one. The when covers every SearchState, so a new state must be given
     * a branch here.
     */
    private fun onSearchStateChanged() {
        trackSectionsShown()
        nextRequestId()

        when (searchStateFlow.value) {
            SearchState.Loading -> doNothing()
            is SearchState.Loaded -> doNothing()
            is SearchState.SearchHistory -> logLatestSearchRequests()
            SearchState.JaltaLio -> trackJaltaLioShown()
            is SearchState.Error -> doNothing()
            is SearchState.LocalContent -> doNothing()
            is SearchState.NoResults -> doNothing()
        }
    }

    private fun trackJaltaLioShown() {
        // Popular queries are only reported while zero suggest is the visible state. A
        // SuccessState that arrives in another state is dropped, and is reported later only when
        // the state changes to JaltaLio.
        if (searchStateFlow.value !is SearchState.JaltaLio) return

        (jaltaLioStateFlow.value as? JaltaLioState.Success)?.jaltaLio?.let {
            // Positions are the list indexes of the popular queries.
            it.popularQueries.forEachIndexed { index, popularQuery ->
                analytics.reportSearchTrendShowed(
                    entityPosition = index,
                    trendName = popularQuery,
                    sessionId = searchSessionId
                )
            }
            // An empty category list is always sent after the trends.
            analytics.logSearchCategoriesShown(sessionId = searchSessionId, categoriesList = emptyList())
        }
    }

    /**
     * Only the Result section is reset here. onQueryChanged has already reset all three sections
     * just before.
     */
    private fun resetSession() {
        searchSessionId = UUID.randomUUID().toString()
        shownPositionsAnalyticsHelper.resetPositions(SECTION_RESULT)
    }

    private fun nextRequestId() {
        requestCounter.update { prev -> prev + 1 }
    }

    /**
     * A StateFlow replays its current value to a new collector. drop(1) skips that replay, so only
     * later query changes count.
     */
    private suspend fun collectQuery() {
        queryFlow
            .drop(1)
            .collect {
                onQueryChanged()
            }
    }

    /**
     * drop(1) skips the replayed initial state. debounce(50) waits 50 ms of quiet, so a state
     * class that is replaced within that time triggers no handler call of its own.
     */
    private suspend fun collectSearchStateChanges() {
        // reacts only to changes of the state's class, so changes inside a state are ignored
        searchStateFlow
            .distinctUntilChangedBy { it::class }
            .drop(1)
            .debounce(50)
            .collect {
                onSearchStateChanged()
            }
    }

    private suspend fun collectJaltaLioState() {
        // No drop here, so a Success value already present when collection starts is handled at
        // once. It is reported only if the search state is JaltaLio at that time.
        jaltaLioStateFlow.collect { state ->
            when (state) {
                is JaltaLioState.Error -> doNothing()
                JaltaLioState.Loading -> doNothing()
                is JaltaLioState.Success -> trackJaltaLioShown()
            }
        }
    }

    /**
     * ALL is always 0. For other filters, the result is the index of the first matching section in
     * a Loaded state. For example, results [ALL, AUTHORS] give 1 for AUTHORS. The result is -1
     * when the state is not Loaded or the filter is absent.
     */
    private fun indexOfFilter(filter: SearchFilter): Int = when (filter) {
        SearchFilter.ALL -> 0
        else -> {
            val loadedState = searchStateFlow.value as? SearchState.Loaded
            loadedState
                ?.results
                ?.indexOfFirst { it.filter == filter }
                ?: -1
        }
    }

    /**
     * Nullable uuids on ShowcaseNavigation and UserProfile, and any other type, become an empty
     * string rather than null.
     */
    private fun getItemUuid(item: Identifiable): String {
        return when (item) {
            is Author -> item.uuid
            is Bookshelf -> item.uuid
            is Audiobook -> item.uuid
            is Book -> item.uuid
            is Comicbook -> item.uuid
            is Series -> item.uuid
            is ShowcaseNavigation -> item.params.uuid.orEmpty()
            is UserProfile -> item.uuid.orEmpty()
            else -> ""
        }
    }

    /**
     * Returns an empty string when rememberPositions has not covered this position under this
     * filter.
     */
    private fun getRequestId(position: Int, filter: SearchFilter): String {
        return requestIdsByPosition[position to filter].orEmpty()
    }

    fun onSearchQueryShown(query: String, index: Int) {
        analytics.trackSearchLastQueryShowed(
            searchSessionId,
            query,
            index
        )
    }

    /**
     * The request id comes from the remembered map. The query is whatever the query flow holds
     * now.
     */
    fun onLibraryToggled(item: Identifiable, position: Int, filter: SearchFilter, sectionIndex: Int, bounds: Bounds, added: Boolean) {
        analytics.trackSearchResultItemAction(
            sessionId = searchSessionId,
            filterType = toFilterType(filter),
            filterPosition = sectionIndex,
            query = queryFlow.value,
            reqId = getRequestId(position, filter),
            objectAbsolutePosition = position,
            viewPercent = shownPositionsAnalyticsHelper.visiblePercent(bounds),
            uuid = getItemUuid(item),
            uuidType = toUuidType(item),
            actionType = toActionType(added),
        )
    }

    /**
     * This sends the same fields as onLibraryToggled. The action type is replaced by a target
     * derived from the item's type.
     */
    fun onItemOpened(item: Identifiable, position: Int, filter: SearchFilter, sectionIndex: Int, bounds: Bounds) {
        analytics.trackSearchResultItemNavigated(
            sessionId = searchSessionId,
            filterType = toFilterType(filter),
            filterPosition = sectionIndex,
            query = queryFlow.value,
            reqId = getRequestId(position, filter),
            objectAbsolutePosition = position,
            viewPercent = shownPositionsAnalyticsHelper.visiblePercent(bounds),
            uuid = getItemUuid(item),
            uuidType = toUuidType(item),
            to = toNavigatedToFromItem(item),
        )
    }

    /**
     * The impression is registered under the Result section. The request id is looked up only when
     * the callback fires.
     */
    fun onResultItemShown(item: Identifiable, position: Int, filter: SearchFilter, sectionIndex: Int, bounds: Bounds) {
        shownPositionsAnalyticsHelper.trackImpression(bounds, position, SECTION_RESULT) { percent ->
            analytics.reportSearchResultShowed(
                sessionId = searchSessionId,
                filterType = toFilterType(filter),
                filterPosition = sectionIndex,
                query = queryFlow.value,
                reqId = getRequestId(position, filter),
                objectAbsolutePosition = position,
                viewPercent = percent,
                uuid = getItemUuid(item),
                uuidType = toUuidType(item),
            )
        }
    }

    /**
     * sendSearchMisspellerShown
     */
    fun onMisspellerCorrectionShown(
        misspell: SearchResult.Misspell,
        requestId: String,
    ) {
        // The caller supplies the request id, and the query comes from the misspell itself, not
        // from the query flow.
        analytics.reportSearchMisspellerShowed(
            sessionId = searchSessionId,
            query = misspell.originalQuery,
            reqId = requestId,
            variant = misspell.correctedText,
            correctionType = toMisspellerCorrectionType(misspell),
        )
    }

    /**
     * sendSearchMisspellerTapped
     */
    fun onMisspellerCorrectionApplied(misspell: SearchResult.Misspell, suggestion: String) {
        // The request id is the Loaded state's initial one, or an empty string in any other state.
        // The query comes from the query flow.
        val requestId = (searchStateFlow.value as? SearchState.Loaded)?.initialRequestId.orEmpty()
        analytics.reportSearchMisspellerTapped(
            sessionId = searchSessionId,
            query = queryFlow.value,
            reqId = requestId,
            variant = suggestion,
            correctionType = toMisspellerCorrectionType(misspell),
        )
    }

    /**
     * The request id is sent empty. The filter position is derived from the loaded sections.
     */
    fun onFilterOpened(filter: SearchFilter) {
        analytics.trackSearchRequestRequested(
            sessionId = searchSessionId,
            filterType = toFilterType(filter),
            filterPosition = indexOfFilter(filter),
            query = queryFlow.value,
            reqId = ""
        )
    }

    /**
     * The caller supplies the request id. The position is derived the same way as in
     * onFilterOpened.
     */
    fun onFilterResultsShown(filter: SearchFilter, requestId: String) {
        analytics.trackSearchRequestResponseReceived(
            sessionId = searchSessionId,
            filterType = toFilterType(filter),
            filterPosition = indexOfFilter(filter),
            query = queryFlow.value,
            reqId = requestId
        )
    }

    /**
     * This sends an empty-response event. Unlike the two methods above, it takes the filter
     * position from the caller instead of deriving it.
     */
    fun onFilterClicked(filter: SearchFilter, filterPosition: Int, requestId: String) {
        analytics.trackSearchRequestEmptyResponse(
            sessionId = searchSessionId,
            filterType = toFilterType(filter),
            filterPosition = filterPosition,
            query = queryFlow.value,
            reqId = requestId
        )
    }

    /**
     * popular query (zero suggest)
     */
    fun onPopularQueryClicked(popularQuery: PopularQuery, index: Int) {
        // A null deep link is parsed as an empty string. The target screen comes from the link's
        // authority.
        analytics.reportSearchTrendNavigated(
            entityPosition = index,
            trendName = popularQuery.title,
            sessionId = searchSessionId,
            to = toNavigatedToFromUri(Uri.parse(popularQuery.deepLink.orEmpty()))
        )
    }

    /**
     * This takes only the per-screen flows and scope. The analytics, gate and context constructor
     * arguments are not part of this signature.
     */
    interface Factory {
        fun create(
            queryFlow: StateFlow<String>,
            latestSearchRequestsFlow: StateFlow<List<String>>,
            jaltaLioStateFlow: StateFlow<JaltaLioState>,
            searchStateFlow: StateFlow<SearchState>,
            coroutineScope: CoroutineScope,
        ): SearchAnalyticsHelper
    }

    /**
     * The when has no else branch, so adding a SearchFilter value breaks compilation until it is
     * mapped. ALL_BOOKS maps to Other, not Books.
     */
    private fun toFilterType(filter: SearchFilter): newFilterType {
        return when (filter) {
            SearchFilter.ALL -> newFilterType.NonFilter
            SearchFilter.ALL_BOOKS -> newFilterType.Other
            SearchFilter.TEXTBOOKS -> newFilterType.Books
            SearchFilter.AUDIOBOOKS -> newFilterType.Audiobooks
            SearchFilter.COMICBOOKS -> newFilterType.Comicbooks
            SearchFilter.SERIALS -> newFilterType.Serials
            SearchFilter.AUTHORS -> newFilterType.Authors
            SearchFilter.BOOKSHELVES -> newFilterType.Bookshelves
            SearchFilter.NARRATORS -> newFilterType.Narrators
            SearchFilter.PUBLISHERS -> newFilterType.Publishers
            SearchFilter.SERIES -> newFilterType.Series
            SearchFilter.USERS -> newFilterType.Users
        }
    }

    /**
     * Book, Audiobook and Comics all collapse to TitleScreen. Showcase links map to LibraryScreen,
     * while ShowcaseNavigation items map to TopicScreen in toNavigatedToFromItem.
     */
    private fun toNavigatedToFromUri(deiptlink: Uri): SearchNavigatedTo {
        val screen = AnalyticsScreen.fromAuthority(deiptlink.authority)
        return when (screen) {
            AnalyticsScreen.Book -> SearchNavigatedTo.TitleScreen
            AnalyticsScreen.Audiobook -> SearchNavigatedTo.TitleScreen
            AnalyticsScreen.Comics -> SearchNavigatedTo.TitleScreen
            AnalyticsScreen.Bookshelf -> SearchNavigatedTo.BookshelfScreen
            AnalyticsScreen.Author -> SearchNavigatedTo.AuthorScreen
            AnalyticsScreen.User -> SearchNavigatedTo.UserScreen
            AnalyticsScreen.Showcase -> SearchNavigatedTo.LibraryScreen
            AnalyticsScreen.Series -> SearchNavigatedTo.SeriesScreen
            else -> SearchNavigatedTo.Other
        }
    }

    /**
     * Any BaseBook matches the first branch. getItemUuid and toUuidType instead check the TextBook
     * alias Book, plus Audiobook and Comicbook separately.
     */
    private fun toNavigatedToFromItem(item: Identifiable): SearchNavigatedTo {
        return when (item) {
            is BaseBook -> SearchNavigatedTo.TitleScreen
            is Author -> SearchNavigatedTo.AuthorScreen
            is Series -> SearchNavigatedTo.SeriesScreen
            is UserProfile -> SearchNavigatedTo.UserScreen
            is ShowcaseNavigation -> SearchNavigatedTo.TopicScreen
            is Bookshelf -> SearchNavigatedTo.BookshelfScreen
            else -> SearchNavigatedTo.Other
        }
    }

    /**
     * Branches are tried in order, so the first matching type wins. A serial Book reports Serial,
     * and a publisher Author reports Publisher rather than Person.
     */
    private fun toUuidType(item: Identifiable): uuidType {
        return when (item) {
            is Book -> when (item.isSerial) {
                true -> uuidType.Serial
                false -> uuidType.Book
            }
            is Author -> when (item.isPublisher) {
                true -> uuidType.Publisher
                false -> uuidType.Person
            }

            is Audiobook -> uuidType.Audiobook
            is Bookshelf -> uuidType.Bookshelf
            is Comicbook -> uuidType.Comicsbook
            is Series -> uuidType.Series
            is ShowcaseNavigation -> uuidType.Topic
            is UserProfile -> uuidType.User
            else -> uuidType.Other
        }
    }

    /**
     * Removal is reported as Delete.
     */
    private fun toActionType(added: Boolean): actionType {
        return when (added) {
            true -> actionType.AddedToLibrary
            false -> actionType.Delete
        }
    }

    /**
     * isReplaced true gives Replaced. Otherwise the type is NotCorrected.
     */
    private fun toMisspellerCorrectionType(misspellerCorrectionType: SearchResult.Misspell): MisspellerCorrectionType {
        return when (misspellerCorrectionType.isReplaced) {
            true -> MisspellerCorrectionType.Replaced
            false -> MisspellerCorrectionType.NotCorrected
        }
    }

    /**
     * The second argument passed to launchSafeWith is an empty lambda.
     */
    private fun launchCollector(block: suspend () -> Unit): Job {
        return coroutineScope.launchSafeWith({ block() }, { })
    }

    /**
     * These strings are the section keys given to the gate for impression tracking and resets.
     */
    companion object {
        private const val SECTION_RESULT = "Result"
        private const val SECTION_RECOMMENDATION = "Recommendation"
        private const val SECTION_HISTORY = "History"
    }
}
