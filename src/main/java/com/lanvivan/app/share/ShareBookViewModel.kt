/*
 * Runs a user search for sharing a book or other resource, with state that a screen can observe.
 * Typed queries go into an Rx subject and are debounced. A search starts only when the trimmed
 * query has at least two characters. Results, empty results or errors are written into ViewState
 * through updateState. An empty query resets the state at once. When the connection state flow
 * emits true while an error is shown, the last query is pushed into the subject again.
 */
package com.lanvivan.app.share

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lanvivan.architecture.viewmodel.StateViewModel
import com.lanvivan.architecture.viewmodel.StateViewModel.UiEvent
import com.lanvivan.architecture.viewmodel.StateViewModel.UiState
import com.lanvivan.common.android.isCancellation
import com.lanvivan.core.domain.usecase.search.SearchUseCase
import com.lanvivan.core.model.ResourceType
import com.lanvivan.core.model.SearchResult
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import rx.Subscription
import rx.subjects.BehaviorSubject

class ShareBookViewModel @Inject constructor(
    private val searchUseCase: SearchUseCase,
    savedStateHandle: SavedStateHandle,
) : StateViewModel<ShareBookViewModel.ViewState, ShareBookViewModel.Event>() {

    /**
     * Both values are required saved-state arguments: a missing one throws IllegalStateException
     * while the view model is being built.
     */
    val bookUuid: String = savedStateHandle.get<String?>(KEY_BOOK_UUID)
        ?: error("No bookUuid is specified for ShareBookActivity intent")
    val resourceType: ResourceType = savedStateHandle.get<ResourceType?>(KEY_RESOURCE_TYPE)
        ?: error("No resourceType is specified for ShareBookActivity intent")

    /**
     * A BehaviorSubject keeps the latest query in its value, which lets LoadingCollector re-send
     * it on a reconnect.
     */
    private val querySubject = BehaviorSubject.create<String>()
    private var searchSubscription: Subscription? = null
    private var querySubscription: Subscription? = null

    init {
        // Only a query that stays unchanged for 300 ms reaches performSearch. For example, typing
        // "ab" and then "abc" within that window searches only "abc".
        querySubscription = querySubject.debounce(300, TimeUnit.MILLISECONDS)
            .subscribe { query ->
                performSearch(query)
            }

        // The first emission is skipped; later ones may retry a failed search
        viewModelScope.launch {
            // Skipping the first value ignores the emission present at collection start, so only
            // later changes of the connection (a reconnect) can trigger a retry.
            connectionState.drop(1).collect(LoadingCollector())
        }
    }

    override fun createInitialState(): ViewState {
        return ViewState(
            isLoading = false,
            error = null,
            state = ViewState.State.FOLLOWING,
            searchedUsers = null,
        )
    }

    fun updateQuery(query: String) {
        // An empty query resets to the initial state at once, cancelling any running search and
        // replacing any pending query.
        if (query.isEmpty()) {
            // The empty query is still emitted so the subject's stored value becomes empty. When
            // it arrives after the debounce, or is re-sent on a retry, performSearch ignores it.
            querySubject.onNext(query)
            searchSubscription?.unsubscribe()
            updateState {
                it.copy(
                    isLoading = false,
                    error = null,
                    state = ViewState.State.FOLLOWING,
                    searchedUsers = null,
                )
            }
        } else {
            querySubject.onNext(query)
        }
    }

    fun performSearch(query: String) {
        // For example, "a " trims to "a", which has length 1, so nothing happens and the current
        // state and results stay as they are.
        if (query.trim().length >= 2) {
            startSearch(query)
        }
    }

    private fun startSearch(query: String) {
        updateState { it.copy(isLoading = true, error = null) }
        // Dropping the previous subscription keeps the results of an older query from overwriting
        // those of a newer one.
        searchSubscription?.unsubscribe()
        // On an error, doOnError runs first and sends a one-off ErrorEvent, unless the error is a
        // cancellation. setErrorState then records the error in the state in every case.
        searchSubscription = searchUseCase.search(query)
            .doOnError(::onSearchError)
            .subscribe(
                { searchResult ->
                    updateState { it.copy(
                        isLoading = false,
                        state = when {
                            // A search that returns zero users shows the empty-search state rather
                            // than an empty list.
                            searchResult.users.isEmpty() -> ViewState.State.EMPTY_SEARCH
                            else -> ViewState.State.SEARCHED
                        },
                        searchedUsers = searchResult.users,
                    ) }
                },
                ::setErrorState)
    }

    private fun onSearchError(throwable: Throwable) {
        if (isCancellation(throwable).not()) {
            sendEvent(Event.ErrorEvent(throwable))
        }
    }

    /**
     * The state field is not changed here, so it keeps whatever value it held before the error.
     */
    private fun setErrorState(throwable: Throwable) {
        updateState { it.copy(
            isLoading = false,
            error = throwable,
            searchedUsers = null,
        ) }
    }

    /**
     * These Rx subscriptions are not tied to viewModelScope, so they must be released by hand
     * here.
     */
    override fun onCleared() {
        querySubscription?.unsubscribe()
        searchSubscription?.unsubscribe()
        super.onCleared()
    }

    private inner class LoadingCollector : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            handleLoading(value)
        }

        // Re-sends the last query when an error is currently shown
        private suspend fun handleLoading(isLoading: Boolean) {
            // Only a true value combined with a current error triggers a retry. If no query has
            // been emitted yet, the value is null and nothing is sent. A re-sent query goes
            // through the debounce again.
            if (isLoading && stateFlow.value.error != null) {
                querySubject.value?.let { querySubject.onNext(it) }
            }
        }
    }

    companion object {
        private const val KEY_BOOK_UUID = "book_uuid"
        private const val KEY_RESOURCE_TYPE = "resource_type"
    }

    data class ViewState(
        val isLoading: Boolean,
        val error: Throwable?,
        val state: State?,
        val searchedUsers: SearchResult.AbstractPagedResults.UserList?,
    ) : UiState {

        /**
         * Only the size of the result list is printed, not its entries.
         */
        override fun toString(): String {
            return "ViewState(" +
                    "isLoading=$isLoading, " +
                    "error=$error, " +
                    "state=$state, " +
                    "searchedUsers.size=${searchedUsers?.size}" +
                    ")"
        }

        /**
         * FOLLOWING is both the initial state and the reset state. startSearch chooses between
         * EMPTY_SEARCH and SEARCHED.
         */
        enum class State {
            FOLLOWING,
            EMPTY_SEARCH,
            SEARCHED,
        }
    }

    sealed class Event : UiEvent {
        class ErrorEvent(val throwable: Throwable) : Event()
    }
}
