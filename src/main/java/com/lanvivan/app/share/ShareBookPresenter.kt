/*
 * Runs a debounced user search and publishes results as immutable ViewState snapshots plus error
 * events. Text enters through onQueryChanged into a BehaviorSubject, and after 300 ms without new
 * input the latest query reaches performSearch. That method starts a search only when the trimmed
 * query has at least two characters, and each new search cancels the previous one. Failures store
 * the error in the state and may also send an ErrorEvent. Regaining connectivity replays the last
 * query while an error is shown, and clearing the query returns to the FOLLOWING state.
 */
package com.lanvivan.app.share

import com.lanvivan.app.base.BasePresenter
import com.lanvivan.architecture.presenter.Presenter
import com.lanvivan.common.SubscriptionUtils
import com.lanvivan.common.android.ErrorUtils
import com.lanvivan.common.notifier.ConnectivityNotifier
import com.lanvivan.core.domain.usecase.search.SearchUseCase
import com.lanvivan.core.model.ResourceType
import com.lanvivan.core.model.SearchResult
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Subscription
import rx.subjects.BehaviorSubject

class ShareBookPresenter : BasePresenter<ShareBookPresenter.ViewState, ShareBookPresenter.ViewEvent> {

    private val searchUsecase: SearchUseCase
    /**
     * The subject keeps the latest query, so the reconnection handler can read it back through
     * value. That value is null only before the first query.
     */
    private val querySubject: BehaviorSubject<String> = BehaviorSubject.create()
    private var searchSubscription: Subscription? = null
    lateinit var bookUuid: String
    lateinit var resourceType: ResourceType

    sealed class ViewEvent: Presenter.ViewEvent {
        class ErrorEvent(val throwable: Throwable) : ViewEvent()
    }

    data class ViewState(
        val isLoading: Boolean,
        val error: Throwable?,
        val state: State?,
        val searchResult: SearchResult.Section.Users?
    ) : Presenter.ViewStateSnapshot {
        override fun toString(): String {
            return "ViewState(isLoading=$isLoading, error=$error, state=$state, searchedUsers.size=${searchResult?.size})"
        }

        enum class State {
            FOLLOWING, EMPTY_SEARCH, SEARCHED
        }
    }

    @Inject
    constructor(
        searchUsecase: SearchUseCase
    ) {
        this.searchUsecase = searchUsecase
        // The initial state is set before anything else because every method that updates the
        // state throws if no snapshot exists.
        setViewState(ViewState(false, null, ViewState.State.FOLLOWING, null))
        SubscriptionUtils.addSubscription(subscriptions,
            querySubject.debounce(SEARCH_DELAY, TimeUnit.MILLISECONDS)
                .subscribe { query: String ->
                    performSearch(query)
                }
        )

        SubscriptionUtils.addSubscription(subscriptions,
            ConnectivityNotifier.observeNetworkType().skip(1)
                .subscribe { networkType: ConnectivityNotifier.NetworkType ->
                    if (networkType.isConnected && (viewStateSnapshot() as ViewState).error != null) {
                        val value = querySubject.value
                        if (value != null) querySubject.onNext(
                            value
                        )
                    }
                }
        )
    }


    fun performSearch(query: String) {
        // For example, " a " trims to length 1 and is ignored, while "ab " qualifies and is sent
        // untrimmed.
        if (query.trim().length >= MIN_QUERY_LENGTH) {
            startSearch(query)
        }
    }

    private fun startSearch(query: String) {
        val viewState = viewStateSnapshotIfExists() as? ViewState ?: throw IllegalStateException("Call setViewState(VS) first")
        setViewState(
            viewState.copy(
                isLoading = true,
                error = null
            )
        )
        // Dropping the previous request keeps a slower earlier reply from overwriting newer
        // results.
        searchSubscription?.unsubscribe()

        // A failing search reaches both doOnError, which sends an event unless the error is
        // already handled, and the subscribe error callback, which records the error in the state.
        searchSubscription = searchUsecase.search(
            query
        )
            .doOnError { throwable ->
                onSearchError(
                    throwable
                )
            }
            .subscribe(
                { result ->
                    val currentValue = viewStateSnapshotIfExists() as? ViewState
                        ?: throw IllegalStateException("Call setViewState(VS) first")
                    // An empty user list gives EMPTY_SEARCH and anything else gives SEARCHED. The
                    // returned section is stored even when it is empty.
                    setViewState(currentValue.copy(
                        isLoading = false,
                        state = if (result.users.isEmpty()) ViewState.State.EMPTY_SEARCH else ViewState.State.SEARCHED,
                        searchResult = result.users
                    ))
                }
            ) { throwable ->
                applySearchError(
                    throwable
                )
            }

    }

    private fun onSearchError(throwable: Throwable) {
        if (!ErrorUtils.isHandled(throwable)) {
            sendEvent(ViewEvent.ErrorEvent(throwable))
        }
    }

    private fun applySearchError(throwable: Throwable) {
        val viewState = viewStateSnapshotIfExists() as? ViewState
            ?: throw IllegalStateException("Call setViewState(VS) first")
        // The results are cleared, but the previous State value is kept.
        setViewState(viewState.copy(isLoading = false, error = throwable, searchResult = null))
    }

    override fun destroy() {
        searchSubscription?.unsubscribe()
        super.destroy()
    }

    public fun onQueryChanged(query: String) {
        if (query.isEmpty()) {
            searchSubscription?.unsubscribe()
            // Pushing "" replaces any pending debounced query, and the debounced "" is then
            // dropped by the length check. A later reconnection also replays "", which starts no
            // search.
            querySubject.onNext(query)
            val viewState = viewStateSnapshotIfExists() as? ViewState
            if (viewState != null) {
                setViewState(viewState.copy(
                    isLoading = false,
                    error = null,
                    state = ViewState.State.FOLLOWING,
                    searchResult = null
                ))
            } else {
                throw IllegalStateException("Call setViewState(VS) first")
            }
        } else {
            querySubject.onNext(query)
        }
    }

    companion object {
        /**
         * The debounce window, in milliseconds.
         */
        private val SEARCH_DELAY = 300L
        private val MIN_QUERY_LENGTH = 2
    }
}
