/*
 * Drives a search screen: typed queries pass through a debounced subject into a search use case,
 * and the outcome is written into an immutable ViewState with analytics calls for start, success
 * and failure. Popular-search suggestions are fetched page by page and appended to the state. A
 * collector set up at construction reacts to loadingFlow: it loads suggestions when none are held
 * and retries the last query after an error. Errors not handled by ErrorUtils are also sent as
 * one-off ViewEvents.
 */
package com.lanvivan.app.viewmodels.search

import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.app.adapters.SearchPagerAdapter.ItemType
import com.lanvivan.architecture.viewmodel.BaseViewModel
import com.lanvivan.common.stateFlow
import com.lanvivan.common.android.ErrorUtils
import app.usecase3.GetUserContextUsecase
import com.lanvivan.core.domain.usecase.search.GetPopularSearchesUsecase
import com.lanvivan.core.domain.usecase.search.SearchUsecase
import com.lanvivan.core.model.SearchResult
import dagger.hilt.android.lifecycle.HiltViewModel
import session.SessionState
import rx.Subscription
import rx.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.u
import kotlinx.coroutines.flow.update

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchUsecase: SearchUsecase,
    private val getPopularSearchesUsecase: GetPopularSearchesUsecase,
    private val getUserContextUsecase: GetUserContextUsecase,
    private val analytics: EvgenAnalytics,
) : BaseViewModel<ViewState, ViewEvent>() {

    private var subscriptionSearch: Subscription? by stateFlow()
    private var subscriptionSuggestions: Subscription? by stateFlow()

    private val querySubject: BehaviorSubject<String> = BehaviorSubject.create()

    private var subscriptionQuery: Subscription? = null

    private var page = 1

    init {
        // The session is reset before searchOpened, so the opening event carries the new session
        // id.
        SessionState.resetSession()
        analytics.searchOpened(SessionState.sessionId())
        // Each onNext restarts the DEBOUNCE_TIMEOUT window, so only a value followed by 300 ms of
        // quiet reaches performSearch.
        subscriptionQuery = querySubject
            .debounce(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS)
            .subscribe(::performSearch)

        launchInViewModelScope {
            loadingFlow.u(false).collect { isLoading ->
                if (isLoading) {
                    // Suggestions are requested only when the list is still empty and no
                    // suggestion subscription is active, which avoids duplicate page requests.
                    if (
                        currentState.suggestions.isEmpty() &&
                        subscriptionSuggestions.let { it == null || it.isUnsubscribed }
                    ) {
                        loadPopularSearches()
                    }

                    // repeat the last query after a failed search
                    currentState.error?.let {
                        // The value goes back through the debounce, so the retry starts about 300
                        // ms later.
                        querySubject.value?.let(querySubject::onNext)
                    }
                }
            }
        }
    }

    fun performSearch(query: String) {
        // Length is checked after trimming, so " a " becomes "a" with length 1 and is ignored; the
        // empty string sent by onQueryChanged ends here too.
        if (query.trim().length < 2) return
        runSearch(query)
    }

    private fun runSearch(query: String) {
        mutableState().update { it.copy(isLoading = true, idle = false, error = null) }
        analytics.searchStarted(
            SessionState.sessionId(), currentState.itemType.toFilterType(), currentState.itemType.ordinal(), query
        )
        // doOnError runs before the subscriber's error callback, so an unhandled error produces an
        // ErrorEvent and is also stored in the state.
        subscriptionSearch = searchUsecase.search(query)
            .doOnError(::handleSearchError)
            .subscribe({ result ->
                analytics.searchSucceeded(
                    SessionState.sessionId(), currentState.itemType.toFilterType(), currentState.itemType.ordinal(), query
                )
                // query is set only on success, so onQueryChanged compares new text against the
                // last successful query.
                mutableState().update { it.copy(isLoading = false, result = result, query = query) }
            }, onSearchFailed@{ throwable ->
                analytics.searchFailed(
                    SessionState.sessionId(), currentState.itemType.toFilterType(), currentState.itemType.ordinal(), query,
                    error = throwable.javaClass.simpleName,
                    message = throwable.message ?: "",
                )
                mutableState().update {
                    // Clearing query after a failure lets the same text pass the comparison in
                    // onQueryChanged again.
                    it.copy(isLoading = false, error = throwable, result = null, query = null)
                }
            })
    }

    private fun handleSearchError(throwable: Throwable) {
        if (!ErrorUtils.isHandled(throwable)) {
            sendEvent(ViewEvent.ErrorEvent(throwable))
        }
    }

    fun onQueryChanged(query: String) {
        // An emptied field clears results right away and marks the screen idle instead of waiting
        // for the debounce.
        if (query.isEmpty()) {
            subscriptionSearch = null
            querySubject.onNext(query)
            SessionState.resetSession()
            mutableState().update { it.copy(isLoading = false, idle = true, result = null, query = null) }
        } else if (query != currentState.query) {
            querySubject.onNext(query)
        }
    }

    fun onTabSelected(selectedTab: ItemType?) {
        mutableState().update { it.copy(itemType = selectedTab) }
    }

    fun loadPopularSearches() {
        mutableState().update { it.copy(isLoading = true) }
        // page is incremented only on success, because doOnSuccess comes before onErrorReturn; a
        // failure yields an empty list, keeps the page and leaves the earlier suggestions in
        // place.
        subscriptionSuggestions = getPopularSearchesUsecase
            .execute(page)
            .doOnSuccess { page++ }
            .onErrorReturn { emptyList() }
            .subscribe { suggestions ->
                mutableState().update {
                    // New items are appended to the existing list, and hasSuggestions reflects
                    // only the latest page, so an empty page sets it to false.
                    it.copy(
                        isLoading = false,
                        suggestions = it.suggestions + suggestions,
                        hasSuggestions = suggestions.isNotEmpty()
                    )
                }
            }
    }

    override fun onCleared() {
        // The query subscription is a plain field, so it is unsubscribed explicitly, while the
        // other two are assigned null through their delegates.
        subscriptionQuery?.unsubscribe()
        subscriptionSearch = null
        subscriptionSuggestions = null

        super.onCleared()
    }

    /**
     * hasSuggestions starts as true, so nothing reads as exhausted before the first page arrives.
     */
    override fun initialState() = ViewState(
        isLoading = false,
        idle = false,
        error = null,
        result = null,
        suggestions = emptyList(),
        query = null,
        hasSuggestions = true,
        itemType = null,
    )

    sealed class ViewEvent : ViewModelEvent {
        class ErrorEvent(val throwable: Throwable) : ViewEvent()
    }

    data class ViewState(
        val isLoading: Boolean,
        val idle: Boolean,
        val error: Throwable?,
        val result: SearchResult?,
        val suggestions: List<String>,
        val query: String?,
        val hasSuggestions: Boolean,
        val itemType: ItemType?,
    ) : ViewModelState {

        /**
         * The string shows only the loading flag, the error, whether a result exists and the
         * suggestion count, and leaves out the query and the selected tab.
         */
        override fun toString(): String {
            return "ViewState(isLoading=${isLoading}, error=${error}, result exists=${result != null}, " +
                    "suggestions.size=${suggestions.size})"
        }
    }

    companion object {
        const val DEBOUNCE_TIMEOUT = 300L
    }

    private fun ItemType?.toFilterType() = when (this) {
        // A missing tab and MAIN both report NonFilter.
        null,
        ItemType.MAIN -> EvgenAnalytics.filterType.NonFilter
        ItemType.BOOKS -> EvgenAnalytics.filterType.Books
        ItemType.AUDIOBOOKS -> EvgenAnalytics.filterType.Audiobooks
        ItemType.COMICBOOKS -> EvgenAnalytics.filterType.Comicsbooks
        ItemType.SERIES -> EvgenAnalytics.filterType.Series
        ItemType.AUTHORS -> EvgenAnalytics.filterType.Authors
        ItemType.BOOKSHELVES -> EvgenAnalytics.filterType.Bookshelves
        ItemType.USERS -> EvgenAnalytics.filterType.People
    }

    /**
     * A missing tab reports position 0.
     */
    private fun ItemType?.ordinal() = this?.ordinal ?: 0
}
