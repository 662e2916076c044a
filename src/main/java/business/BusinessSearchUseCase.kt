/*
 * Turns a BusinessSearchFilter into a flow of search results that runs the search again for each
 * authorized user component emitted upstream. createFlow casts the untyped parameter and builds a
 * SearchFlow over the user component flow. When SearchFlow is collected, it wraps the downstream
 * collector in a SearchChatIdCollector. For each component, that collector first turns the
 * filter's chat request into an id if one is set. It then asks that component's search repository
 * for results and forwards them downstream.
 */
package business

import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.UserComponentManager as UserComponentHolder
import com.yandex.messaging.internal.authorized.UserComponentFlows.componentFlow as userComponentFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.chat.requests.ChatDataUseCase as GetChatIdUseCase
import app.search.SearchResult
import app.factories.CoroutineDispatchers
import app.chat.admins.ListenableFlow

class BusinessSearchUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val userComponentHolder: UserComponentHolder,
    private val getChatIdUseCase: GetChatIdUseCase
) : ListenableFlow<Any?, SearchResult>(dispatchers.background) {

    override fun createFlow(param: Any?): Flow<SearchResult> {
        // The cast throws ClassCastException for any parameter other than a BusinessSearchFilter,
        // null included.
        val filter = param
                as BusinessSearchFilter
        return createSearchFlow(filter)
    }

    protected fun createSearchFlow(query: BusinessSearchFilter): Flow<SearchResult> {
        val upstream = userComponentFlow(userComponentHolder)
        return SearchFlow(upstream, query, this)
    }

    class SearchFlow(
        private val upstream: Flow<AuthorizedComponent>,
        private val query: BusinessSearchFilter,
        private val outer: BusinessSearchUseCase
    ) : Flow<SearchResult> {

        override suspend fun collect(collector: FlowCollector<SearchResult>) {
            upstream.collect(
                SearchChatIdCollector(
                    collector,
                    query,
                    outer
                )
            )
        }

        class SearchChatIdCollector(
            private val downstream: FlowCollector<SearchResult>,
            private val query: BusinessSearchFilter,
            private val outer: BusinessSearchUseCase
        ) : FlowCollector<AuthorizedComponent> {

            override suspend fun emit(value: AuthorizedComponent) {
                // With no suggest chat request, chatId stays null and is handed to search as null.
                val chatId = query.suggestChatRequest?.let { request ->
                    outer.getChatIdUseCase.execute(request)
                }
                // Each emitted component yields exactly one SearchResult downstream.
                downstream.emit(
                    value.searchRepository.search(
                        query,
                        chatId
                    )
                )
            }
        }
    }
}
