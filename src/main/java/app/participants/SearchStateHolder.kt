/*
 * Runs a search flow for the current query, keeps its latest result as state and signals refreshes
 * to subscribers. setQuery replaces the running search job, and each emitted result updates the
 * state and fires a refresh event. Every open subscription turns that event into its onRefresh
 * callback.
 */
package app.participants

import app.factories.CoroutineDispatchers
import app.factories.ScopeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import subscriptions.Subscription

abstract class SearchStateHolder<T>(
    scopes: ScopeProvider,
    private val dispatchers: CoroutineDispatchers,
    private val searchResultsProvider: (String) -> Flow<T>,
    private val emptyValue: T
) {

    private val scope = scopes.createScope(true)
    private val stateFlow = MutableStateFlow(emptyValue)
    /**
     * No replay, so subscribers see only events sent after they start collecting; tryEmit never
     * suspends and drops the event when nobody collects or a slow collector has not drained the
     * single buffered slot.
     */
    private val refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private var query: String? = null
    private var searchJob: Job? = null

    val state: StateFlow<T> = stateFlow.asStateFlow()

    fun subscribe(onRefresh: (() -> Unit)?): Subscription {
        dispatchers.checkThread()
        return SearchSubscription(scope, this, onRefresh)
    }

    fun setQuery(value: String?) {
        dispatchers.checkThread()
        // Repeating the same query, null twice included, keeps the running search and only signals
        // a refresh.
        if (query == value) {
            refreshEvents.tryEmit(Unit)
            return
        }
        query = value
        searchJob?.cancel()
        searchJob = null
        // A null query resets the state to emptyValue, e.g. setQuery("ab") then setQuery(null)
        // cancels the "ab" search and clears its results.
        if (value == null) {
            stateFlow.value = emptyValue
            refreshEvents.tryEmit(Unit)
            return
        }
        searchJob = searchResultsProvider(value)
            .onEach {
                stateFlow.value = it
                refreshEvents.tryEmit(Unit)
            }
            .launchIn(scope)
    }

    class SearchSubscription<T>(
        scope: CoroutineScope,
        private val holder: SearchStateHolder<T>,
        private val onRefresh: (() -> Unit)?
    ) : Subscription {

        private val job: Job = scope.launch {
            holder.refreshEvents.collect {
                onRefresh?.invoke()
            }
        }

        override fun close() {
            job.cancel()
        }
    }
}
