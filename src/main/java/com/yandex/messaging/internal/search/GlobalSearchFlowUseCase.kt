/*
 * Turns a search filter plus request timings into a Flow of search results or errors. search packs
 * both into a SearchParam and hands it to observe from the ListenableFlow base class. createFlow
 * builds the stream for one SearchParam: for each value from the user-scope callback flow, it
 * opens a session on that value's global search controller. Session callbacks become Success or
 * Failure values, and the session handle is closed when collection ends.
 */
package com.yandex.messaging.internal.search

import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.net.Error
import app.factories.CoroutineDispatchers
import app.history.FlowHelpers
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flatMapLatest
import result.Result2
import app.search.SearchFilter2
import app.search.SearchParam
import app.search.SearchResults
import app.chat.search.RequestTimings
import app.chat.admins.ListenableFlow

class GlobalSearchFlowUseCase @Inject constructor(
    private val userScopeBridge: UserComponentScheduler,
    dispatchers: CoroutineDispatchers
) :
    ListenableFlow<SearchParam, Result2<SearchResults, Error>>(dispatchers.flowDispatcher()) {
    fun search(searchFilter: SearchFilter2, trace: RequestTimings): Flow<Result2<SearchResults, Error>> {
        return observe(SearchParam(searchFilter, trace))
    }

    override fun createFlow(params: SearchParam): Flow<Result2<SearchResults, Error>> {
        // flatMapLatest cancels the previous search flow whenever the callback flow emits again,
        // which runs its awaitClose and closes the old session before a new one starts.
        return FlowHelpers.callbackFlow(userScopeBridge).flatMapLatest {
            it.globalSearchController
                .createSearchFlow(params.searchFilter, params.trace)
        }
    }

    private fun SearchManager.createSearchFlow(
        searchFilter: SearchFilter2,
        trace: RequestTimings
    ): Flow<Result2<SearchResults, Error>> {
        return channelFlow {
            val handle = createSession(object : SearchManager.SearchListener {
                override fun onResult(result: SearchResults) {
                    // trySend does not suspend inside a listener callback; if the channel is
                    // closed or its buffer is full, this result is dropped.
                    trySend(Result2.Success(result))
                }

                override fun onError() {
                    // The listener carries no error detail, so every failure is reported as
                    // Error.GENERIC.
                    trySend(Result2.Failure(Error.GENERIC))
                }
            }, searchFilter, trace)

            // Keeps the channelFlow open until the collector cancels; createSession may return
            // null, so close is only called on a real handle.
            awaitClose {
                handle?.close()
            }
        }
    }
}
